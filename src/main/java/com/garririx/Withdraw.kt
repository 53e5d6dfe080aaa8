/*
 * Runs a withdrawal screen where the user enters an amount and picks a payment mode from a
 * spinner, and a button click checks both before chaining two POST calls. First, details.php
 * returns the wallet balance and a withdraw message. The balance is saved to the "myApp"
 * preferences and compared with the amount, and only when it covers the amount does withdraw.php
 * receive the phone number, amount and remark. The button is disabled while a request is in flight
 * and turned back on by each response or error handler. Icons open separate screens per payment
 * mode, and the locale comes from the stored "lang" preference.
 */
package com.garririx

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONException
import org.json.JSONObject

class Withdraw : AppCompatActivity() {
    var amount: TextInputEditText? = null
    private var btnWithdraw: Button? = null
    lateinit var ivBack: ImageView
    lateinit var ivPaytm: ImageView
    lateinit var ivPhonePe: ImageView
    lateinit var ivGpay: ImageView
    lateinit var ivAccount: ImageView

    lateinit var sharedPreferences: SharedPreferences
    lateinit var tvWithdrawMessage: TextView
    private lateinit var spRemark: Spinner
    /**
     * Filled by the click handler and read later by checkBalance and by sendRequest's getParams,
     * so they must be set before those requests run.
     */
    var amountValue = ""
    var remarkValue = ""
    /**
     * Index 0 is a prompt; only indices 1 to 4 count as a chosen mode.
     */
    private val items = listOf("Select Mode","Paytm","Phonepe","Gpay","Account")
    /**
     * Stays uninitialized until a non-zero spinner position is selected; the click handler checks
     * isInitialized before reading it.
     */
    private lateinit var paymentApp: String

    /**
     * Runs before onCreate, so it opens the preferences from newBase itself; a missing "lang"
     * falls back to "en".
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = sharedPreferences.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        sharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE)
        amount = findViewById(R.id.amount)
        btnWithdraw = findViewById(R.id.btnWithdraw)
        spRemark = findViewById(R.id.spRemark)
        ivBack = findViewById(R.id.ivBack)
        tvWithdrawMessage = findViewById(R.id.tvWithdrawMessage)
        ivPaytm = findViewById(R.id.ivPaytm)
        ivPhonePe = findViewById(R.id.ivPhonepe)
        ivGpay = findViewById(R.id.ivGpay)
        ivAccount = findViewById(R.id.ivAccount)
        ivBack.setOnClickListener { finish() }
        ivPaytm.setOnClickListener {
            startActivity(Intent(this@Withdraw, Paytm::class.java))
        }
        ivPhonePe.setOnClickListener {
            startActivity(Intent(this@Withdraw, Phonepe::class.java))
        }
        ivGpay.setOnClickListener {
            startActivity(Intent(this@Withdraw, GPay::class.java))
        }
        ivAccount.setOnClickListener {
            startActivity(Intent(this@Withdraw, Account::class.java))
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spRemark.adapter = adapter
        spRemark.setSelection(0)
        spRemark.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Going back to position 0 does not clear paymentApp, which is why the click
                // handler also checks selectedItemPosition.
                if (position != 0) {
                    paymentApp = items[position]
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Fills the message text as soon as the screen opens, before any withdrawal is tried.
        getWithdrawMessage()
        btnWithdraw!!.setOnClickListener(View.OnClickListener {
            // The trim drops leading and trailing characters up to and including space, so an
            // amount of only blanks counts as empty.
            amountValue = amount!!.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(amountValue)) {
                amount!!.error = "Amount is Required."
                return@OnClickListener
            }

            // No payment mode chosen yet leaves the remark empty
            remarkValue = if (::paymentApp.isInitialized) "$paymentApp(Pay Through)" else ""
            // Both checks are needed because an earlier pick leaves paymentApp set even after the
            // spinner is put back on "Select Mode"; picking "Gpay" gives the remark "Gpay(Pay
            // Through)".
            if (TextUtils.isEmpty(remarkValue) ||  spRemark.selectedItemPosition == 0) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@Withdraw)
                builder.setTitle("Info !")
                builder.setMessage("Select Remark First.")
                builder.setPositiveButton("OK") { dialog, id -> dialog.cancel() }
                val alert = builder.create()
                alert.show()
                return@OnClickListener
            }
            // Disabled to stop repeat clicks; checkBalance's handlers turn it back on.
            btnWithdraw!!.isEnabled = false
            checkBalance()
        })
    }

    /**
     * Fetches the account details for the stored mobile number and decides whether the withdrawal
     * goes ahead.
     */
    private fun checkBalance() {
        val requestQueue: RequestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        val stringRequest = object : StringRequest(
            Method.POST, "https://app-backend.example/application_api/details.php", Response.Listener { response ->
            btnWithdraw!!.isEnabled = true
            try {
                val jsonObject = JSONObject(response)
                val jObj = jsonObject.getJSONObject("data")
                val edit = sharedPreferences.edit()
                // The fresh wallet value is saved under "wallet" before the comparison, even when
                // the withdrawal then stops.
                edit.putString("wallet", jObj.getString("wallet"))
                edit.apply()
                tvWithdrawMessage.text = jObj.getString("withdraw_message")
                val wallet = jObj.optString("wallet")
                // Compares as numbers, not strings: a wallet of "150.5" against an amount of "100"
                // gives 150.5 >= 100, so the request goes ahead, while "80" opens the
                // insufficient-fund dialog.
                if (wallet.toDouble() >= amountValue.toDouble()) {
                    sendRequest()
                } else {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@Withdraw)
                    builder.setTitle("Info !")
                    builder.setMessage("in sufficient Fund.")
                    builder.setPositiveButton("OK") { dialog, id ->
                        startActivity(Intent(this@Withdraw, Add::class.java))
                        dialog.cancel()
                    }
                    val alert = builder.create()
                    alert.show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(this@Withdraw.applicationContext, "Error: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }, Response.ErrorListener {
                // Any network or HTTP failure re-enables the button and shows the error in a
                // toast, and no withdrawal is attempted.
                error -> btnWithdraw!!.isEnabled = true
                Toast.makeText(this@Withdraw.applicationContext, "Register error$error", Toast.LENGTH_LONG).show() }) {
            public override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                param["mobile"] = sharedPreferences.getString("mobile", "").toString()
                return param
            }
        }
        requestQueue.add(stringRequest)
    }

    /**
     * Uses the same endpoint and parameters as checkBalance but only shows withdraw_message; JSON
     * errors are logged without telling the user.
     */
    private fun getWithdrawMessage() {
        val requestQueue: RequestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        val stringRequest = object : StringRequest(
            Method.POST, "https://app-backend.example/application_api/details.php", Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val jObj = jsonObject.getJSONObject("data")
                    tvWithdrawMessage.text = jObj.getString("withdraw_message")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                    error -> Toast.makeText(this@Withdraw.applicationContext, "Register error$error", Toast.LENGTH_LONG).show() }) {
            override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                param["mobile"] = sharedPreferences.getString("mobile", "").toString()
                return param
            }
        }
        requestQueue.add(stringRequest)

    }

    /**
     * Sends the withdrawal itself and is reached only from checkBalance after the wallet was found
     * large enough.
     */
    private fun sendRequest() {
        // checkBalance's listener re-enabled the button just before this call, so it is disabled
        // again here.
        btnWithdraw!!.isEnabled = false
        val queue: RequestQueue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val request: StringRequest =
        object: StringRequest(Method.POST,
            "https://app-backend.example/application_api/withdraw.php", Response.Listener<String> { response ->
                btnWithdraw!!.isEnabled = true
                try {
                    val obj = JSONObject(response)
                    // optString yields "" for a missing key, so only an explicit "1" counts as
                    // success, and anything else shows the server's "msg" in an info dialog.
                    if (obj.optString("success") == "1") {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this@Withdraw)
                        builder.setTitle("Success !")
                        builder.setMessage(obj.optString("msg"))
                        builder.setPositiveButton("OK") { dialog, id ->
                            finish()
                            dialog.cancel()
                        }
                        val alert = builder.create()
                        alert.show()
                    } else {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this@Withdraw)
                        builder.setTitle("Info !")
                        builder.setMessage(obj.optString("msg"))
                        builder.setPositiveButton("OK") { dialog, id -> dialog.cancel() }
                        val alert = builder.create()
                        alert.show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this@Withdraw.applicationContext, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                }
            },
                Response.ErrorListener { error ->
                    btnWithdraw!!.isEnabled = true
                    Toast.makeText(
                        this@Withdraw.applicationContext,
                        "Register error$error",
                        Toast.LENGTH_LONG
                    ).show()
                }) {

            public override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                // Sent as "phone_number", though it comes from the same "mobile" preference that
                // the details requests send as "mobile".
                param["phone_number"] = sharedPreferences.getString("mobile", "").toString()
                param["amount"] = amountValue
                param["remark"] = remarkValue
                return param
            }
        }
        // Volley's policy here is a 60000 ms timeout with one retry and a backoff multiplier of
        // 1.0, so the retry waits up to 120000 ms.
        request.retryPolicy = DefaultRetryPolicy(60000, 1, 1.0f)
        queue.add(request)
    }
}
