/*
 * Lets the user pick or type an amount to add to a wallet, then sends the payment down one of
 * several channels chosen by a "gateway" value from the server. On create, getWallet posts the
 * stored mobile number and caches UPI payee details, deposit limits, PayU credentials and the
 * gateway code in the "myApp" preferences. deposit later reads those cached values, so a tap
 * before that response arrives sees the previous or default values. Successful PayU or UPI results
 * go to the server through saveOnServer, which closes the screen when the server replies with
 * success. A main-thread ticker shows a random offerList entry every five seconds until onDestroy.
 */
package com.garririx

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import kotlin.collections.arrayListOf
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements PaymentStatusListener so that EasyUpiPayment, started in payUsingUpi, reports its
 * result back to onTransactionCompleted or onTransactionCancelled on this activity.
 */
class Add : AppCompatActivity(), PaymentStatusListener {
    var amount: EditText? = null
    var add: TextView? = null



    private lateinit var tv1: TextView
    private lateinit var tv2: TextView
    private lateinit var tv3: TextView
    private lateinit var tv4: TextView
    private lateinit var tv5: TextView
    private lateinit var tv6: TextView

    /**
     * Holds the trimmed text from the amount field when the add button is tapped.
     * preparePayUBizParams uses it as the PayU amount, so it must be set before that call.
     */
    var final_amt: String? = null

    /**
     * Set to "Other" by payUsingUpi and sent to the server as the part before "&&&&" in the
     * transaction detail when a UPI payment succeeds.
     */
    private var payType = ""
    private var easyUpiPayment: EasyUpiPayment? = null
    private var payeeVpa: String? = null
    private var payeeName: String? = null
    lateinit var sharedPreferences: SharedPreferences
    private var paymentStarted = false

    /**
     * Assigned a new value of the current time in milliseconds on each preparePayUBizParams call,
     * then passed to PayU as the transaction id.
     */
    lateinit var txnid: String

     private val email = "payer@mail.example"
     private val merchantName = "examplemerchant"
     lateinit var btnWhatsapp: AppCompatButton
     lateinit var btnCall: AppCompatButton
    lateinit var tvName: TextView
    lateinit var tvAmount: TextView
    lateinit var tvTime: TextView
    lateinit var tvMin: TextView
    lateinit var tvMax: TextView
    private lateinit var runnable: Runnable
    private val surl = "https://cbjs.payu.in/sdk/success"

     private val furl = "https://cbjs.payu.in/sdk/failure"
     /**
      * prodKey and prodSalt start empty. getWallet fills them from the response, and deposit
      * reloads them from preferences just before opening PayU.
      */
     private var prodKey = ""
     private var prodSalt = ""


     /**
      * Evaluated once when the activity object is constructed, so later assignments to prodKey do
      * not change this string.
      */
     private val userCredential = "$prodKey$email"

    /**
     * Entries for the ticker in onCreate, which picks one at random on each tick. The third value
     * is shown with the suffix "sec ago".
     */
    val offerList = arrayListOf(
        Offer("Player 01", 220, 3),
        Offer("Player 02", 260, 6),
        Offer("Player 03", 310, 9),
        Offer("Player 04", 360, 12),
        Offer("Player 05", 410, 15),
        Offer("Player 06", 460, 18),
        Offer("Player 07", 510, 22),
        Offer("Player 08", 560, 25),
        Offer("Player 09", 610, 28),
        Offer("Player 10", 660, 32),
        Offer("Player 11", 710, 35),
        Offer("Player 12", 760, 38),
        Offer("Player 13", 810, 42),
        Offer("Player 14", 860, 45),
        Offer("Player 15", 910, 48),
        Offer("Player 16", 940, 50),
        Offer("Player 17", 970, 52),
        Offer("Player 18", 990, 55),
        Offer("Player 19", 1000, 58),
        Offer("Player 20", 980, 59)
    )


    /**
     * Bound to the main looper, so the ticker runnable can update the TextViews directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var ivBack: ImageView


    /**
     * Runs before onCreate. It reads the saved "lang" value, falling back to "en" when it is
     * missing or null, and hands the context returned by LocaleHelper.setLocale to super, so the
     * resources load through that context.
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences: SharedPreferences = newBase.getSharedPreferences("myApp", Context.MODE_PRIVATE)
        val language = sharedPreferences.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, language))
    }

    @SuppressLint("MissingInflatedId", "SetTextI18n")
 override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add)
        sharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE)
        ivBack = findViewById(R.id.ivBack)
        ivBack.setOnClickListener { finish() }
        amount = findViewById(R.id.amount)
        add = findViewById(R.id.btnAdd)
        tv1 = findViewById(R.id.tv1)
        tv2 = findViewById(R.id.tv2)
        tv3 = findViewById(R.id.tv3)
        tv4 = findViewById(R.id.tv4)
        tv5 = findViewById(R.id.tv5)
        tv6 = findViewById(R.id.tv6)
        btnWhatsapp = findViewById(R.id.btnWhatsapp)
        btnCall = findViewById(R.id.btnCall)
        tvMin = findViewById(R.id.tvMin)
        tvMax = findViewById(R.id.tvMax)


        tvName = findViewById(R.id.tvName)
        tvAmount = findViewById(R.id.tvAmount)
        tvTime = findViewById(R.id.tvTime)

        // Reposts itself 5000 ms after each run, which gives an endless loop on the main thread.
        // The first run is posted straight away below, and onDestroy removes the pending callback.
        runnable = Runnable {
            val randomOffer = offerList.random()
            tvName.text = randomOffer.name
            tvAmount.text = "₹" + randomOffer.amount.toString()
            tvTime.text = "${randomOffer.minutes} sec ago"
            handler.postDelayed(runnable, 5000)
        }

// Start ticker every 5 sec
        handler.post(runnable)


        // Set up click listeners for the TextViews
        tv1.setOnClickListener { amount!!.setText("500") }
        // Like tv1, each preset only overwrites the text in the amount field. The payment still
        // starts only from the add button.
        tv2.setOnClickListener { amount!!.setText("750") }
        tv3.setOnClickListener { amount!!.setText("1000") }
        tv4.setOnClickListener { amount!!.setText("5000") }
        tv5.setOnClickListener { amount!!.setText("10000") }
        tv6.setOnClickListener { amount!!.setText("20000") }

        // Called on every create. The response arrives asynchronously and fills the preferences
        // that deposit and addFund read.
        getWallet()

        // Clears any old error, then trims characters up to and including space. Empty input shows
        // "Required !" and stops. Anything else goes to deposit, which parses it with toInt, so
        // text that is not a whole number throws there.
        add!!.setOnClickListener {
            amount!!.error = null
            final_amt = amount!!.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(final_amt)) {
                amount!!.error = "Required !"
                amount!!.requestFocus()
                return@setOnClickListener
            }
            deposit(final_amt!!)
        }
        // Adds one VIEW intent for each of the two WhatsApp packages that getPackageInfo finds. A
        // missing package throws NameNotFoundException, which is caught and skipped, so the list
        // holds zero, one or two intents.
        btnWhatsapp.setOnClickListener {
            // The stored "whatsapp" value is used without its country code, which is prefixed
            // here. A missing value gives just "+91".
            val smsNumber =  "+91"+sharedPreferences.getString("whatsapp","")
            var url = "https://api.whatsapp.com/send?phone=$smsNumber"
            val packageManager = packageManager
            val pkgAppsList = ArrayList<Intent>()

// Check for WhatsApp
            try {
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                pkgAppsList.add(Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    it.setPackage("com.whatsapp")
                })
            } catch (e: PackageManager.NameNotFoundException) {
            }

// Check for WhatsApp Business
            try {
                packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES)
                pkgAppsList.add(Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    it.setPackage("com.whatsapp.w4b")
                })
            } catch (e: PackageManager.NameNotFoundException) {
            }

// Open chooser or error
            if (pkgAppsList.isNotEmpty()) {
                // The first intent becomes the chooser's target and is removed from the list so it
                // is not repeated among the extra initial intents. With both apps installed, the
                // chooser offers WhatsApp plus WhatsApp Business.
                val chooser = Intent.createChooser(pkgAppsList.removeAt(0), "Open with")
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, pkgAppsList.toTypedArray())
                startActivity(chooser)
            } else {
                Toast.makeText(this, "Neither WhatsApp nor WhatsApp Business is installed on your phone", Toast.LENGTH_SHORT).show()
            }

        }
        // ACTION_DIAL only opens the dialer with the number filled in. The user places the call,
        // so no call permission is needed.
        btnCall.setOnClickListener {
            val phoneNumber = "+91 "+ sharedPreferences.getString("whatsapp","")
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)        }
    }

    /**
     * Fetches the account's payment settings with a form POST keyed by the stored mobile number.
     * It copies them into preferences for later taps, shows the min and max limits, and sets
     * prodKey and prodSalt on this instance.
     */
    private fun getWallet() {
        val stringRequest: StringRequest =  object : StringRequest(Method.POST, "https://app-backend.example/application_api/details.php", Response.Listener { response: String? ->
            try {
                val res = JSONObject(response)
                val result = res.getJSONObject("data")
                val editor = sharedPreferences!!.edit()
                editor.putString("upi_payment_id", result.optString("upi_payment_id"))
                editor.putString("upi_name", result.optString("upi_name"))
                // The server's "min_deposite" and "max_deposite" fields are stored under
                // "min_deposit" and "max_deposit", the keys that deposit and addFund read.
                editor.putString("min_deposit", result.optString("min_deposite"))
                editor.putString("max_deposit", result.optString("max_deposite"))
                editor.putString("prodKey",result.optString("prod_key"))
                editor.putString("prodSalt",result.optString("prod_salt"))
                editor.putString("gateway",result.optString("gateway"))
                editor.apply()
                tvMin.setText("Min Deposit: "+result.optString("min_deposite"))
                tvMax.setText("Max Deposit: "+result.optString("max_deposite"))
                prodKey = result.optString("prod_key")
                prodSalt = result.optString("prod_salt")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error: VolleyError ->
            Toast.makeText(applicationContext, "Register error$error", Toast.LENGTH_LONG).show()
        }) {
            // Volley sends these values as the form-encoded POST body. A missing "mobile"
            // preference becomes an empty string.
            override fun getParams(): Map<String, String> {
                val data: MutableMap<String, String> = HashMap()
                data["mobile"] = sharedPreferences!!.getString("mobile", "").toString()
                return data
            }
        }
        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        requestQueue.add(stringRequest)
    }

    /**
     * Compares the amount with the cached limits as doubles and shows an info dialog when it falls
     * outside them. Otherwise it starts a UPI intent payment to the cached payee VPA and name.
     */
    private fun addFund(amount: String) {
        if (amount.toInt().toDouble() < sharedPreferences!!.getString("min_deposit", "0")!!.toDouble() || amount.toInt().toDouble() > sharedPreferences!!.getString("max_deposit", "0")!!
                .toDouble()
        ) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Info")
            alertDialog.setMessage(
                Html.fromHtml(
                    "Amount should be greater then and equal to RS " + sharedPreferences!!.getString(
                        "min_deposit",
                        "0"
                    ) + "/- and less then and equal to RS " + sharedPreferences!!.getString("max_deposit", "0") + "/-"
                )
            )
            alertDialog.setPositiveButton("OK") { dialog: DialogInterface, _: Int -> dialog.cancel() }
            alertDialog.show()
        } else {
            payeeVpa = sharedPreferences!!.getString("upi_payment_id", "")
            payeeName = sharedPreferences!!.getString("upi_name", "")
            // The template "$amount.00" appends a literal ".00", so "500" is sent as "500.00".
            payUsingUpi(
                "$amount.00", payeeVpa!!, payeeName!!, "Add Points to " +
                        getString(R.string.app_name)
            )
        }
    }

    /**
     * Builds an EasyUpiPayment for any installed UPI app, using the same "TID"+millis value as
     * both transaction id and reference id, and registers this activity as the listener. Any
     * exception from building or starting the payment is logged and shown as a toast.
     */
    private fun payUsingUpi(amount: String, upiId: String, name: String, note: String) {
        val transactionId = "TID" + System.currentTimeMillis()

        val paymentApp = PaymentApp.ALL  // You can leave this as it is
        payType = "Other"

        val builder = EasyUpiPayment.Builder(this)
            .with(paymentApp)
            .setPayeeVpa(upiId)  // just upi id
            .setPayeeName(name)
            .setTransactionId(transactionId)
            .setTransactionRefId(transactionId)
            .setPayeeMerchantCode("")  // Keep empty
            .setDescription(note)
            .setAmount(amount)

        try {
            easyUpiPayment = builder.build()
            easyUpiPayment!!.setPaymentStatusListener(this)
            easyUpiPayment!!.startPayment()

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Must run after prodKey and prodSalt are loaded, because both hashes are computed from
     * pipe-joined strings with prodSalt. deposit loads them immediately before calling this. Each
     * call also creates a fresh txnid.
     */
    fun preparePayUBizParams(): PayUPaymentParams {

        val hash1 = HashGenerationUtils.generateHashFromSDK("$prodKey|vas_for_mobile_sdk|default|", prodSalt)
        val hash2 = HashGenerationUtils.generateHashFromSDK("$prodKey|payment_related_details_for_mobile_sdk|$userCredential|", prodSalt)

        val additionalParam: HashMap<String, String> = HashMap()
        additionalParam["udf1"] = "udf1"
        additionalParam["udf2"] = "udf2"
        additionalParam["udf3"] = "udf3"
        additionalParam["udf4"] = "udf4"
        additionalParam["udf5"] = "udf5"
        additionalParam["vas_for_mobile_sdk"] = hash1
        additionalParam["payment_related_details_for_mobile_sdk"] = hash2
        txnid = System.currentTimeMillis().toString()
        return PayUPaymentParams.Builder()
            .setAmount(final_amt)
            .setIsProduction(true)
            .setKey(prodKey)
            .setProductInfo("Advertisement")
            .setPhone(sharedPreferences.getString("mobile", "").toString())
            .setTransactionId(txnid)
            .setSurl(surl)
            .setFurl(furl)
            .setFirstName(sharedPreferences.getString("name", "").toString())
            .setUserCredential(userCredential)
            .setEmail(email)
            .setAdditionalParams(additionalParam)
            .build()
    }

    /**
     * Opens PayU Checkout Pro with the given params and the config from getCheckoutConfig. The
     * anonymous listener handles the results and signs any hash the SDK asks for with prodSalt.
     */
    private fun initUiSdk(payUPaymentParams: PayUPaymentParams) {
        PayUCheckoutPro.open(
            this,
            payUPaymentParams,
            getCheckoutConfig(),
            object : PayUCheckoutProListener {
                // Records the deposit on the server with "Payu" plus the current millis, in the
                // same "type&&&&id" format as the UPI path, then shows the raw response.
                override fun onPaymentSuccess(response: Any) {
                    saveOnServer("Payu&&&&" + System.currentTimeMillis())
                    processResponse(response)
                }

                override fun onPaymentFailure(response: Any) {
                    processResponse(response)
                }

                override fun onPaymentCancel(isTxnInitiated: Boolean) {
                    Toast.makeText(
                        this@Add,
                        "Transaction Cancelled by User",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onError(errorResponse: ErrorResponse) {
                    if (errorResponse.errorMessage != null && errorResponse.errorMessage!!.isNotEmpty()) {
                        Toast.makeText(
                            this@Add,
                            "Error: " + errorResponse.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@Add,
                            "Some Error Occurred",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun generateHash(
                    valueMap: HashMap<String, String>,
                    hashGenerationListener: PayUHashGenerationListener
                ) {
                    // Works only when the SDK supplies both hashString and hashName. A postSalt
                    // value is appended to prodSalt. "lookup_api_hash", in any case, uses the
                    // normal hash. A hashType of exactly "V2" uses the V2 hash, and a null
                    // hashType fails that equals check and falls to the normal hash.
                    if (valueMap.containsKey("hashString") &&
                        valueMap.containsKey("hashName")
                    ) {
                        val updatedHashList = HashMap<String, String>()
                        val hashName = valueMap["hashName"]
                        val hashData = valueMap["hashString"]
                        val hashType = valueMap["hashType"]
                        var merchantSalt = prodSalt
                        if (valueMap.containsKey("postSalt")) {
                            merchantSalt = prodSalt + valueMap["postSalt"]
                        }
                        val hash: String?
                        if (hashName.equals(
                                "lookup_api_hash",
                                ignoreCase = true
                            )
                        ) {
                            // You can choose to implement either normal or v2 hash version.
                            hash =
                                HashGenerationUtils.generateHashFromSDK(hashData!!, merchantSalt)
                        } else if (hashType.equals(
                                "V2",
                                ignoreCase = false
                            )
                        ) {
                            hash =
                                HashGenerationUtils.generateV2HashFromSDK(hashData!!, merchantSalt)
                        } else {
                            hash =
                                HashGenerationUtils.generateHashFromSDK(hashData!!, merchantSalt)
                        }
                        // The listener is called only when a hash was produced. It receives a
                        // one-entry map from hashName to the hash.
                        hash?.let {
                            updatedHashList[hashName!!] = it
                            hashGenerationListener.onHashGenerated(updatedHashList)
                        }
                    }

                }

                // Left empty, so the SDK's WebView is used unchanged.
                override fun setWebViewProperties(webView: WebView?, bank1: Any?) {
                }

            }
        )
    }

    /**
     * Builds the Checkout Pro settings: toolbar shown, OTP auto-select and auto-approve on, exit
     * confirmations on both screens, and the merchant name from the field.
     */
    private fun getCheckoutConfig(): PayUCheckoutProConfig {
        val checkoutConfig = PayUCheckoutProConfig()


        // Manage back button and menu button behavior
        checkoutConfig.showCbToolbar = true

        // Automatically select OTP in UPI collect if available
        checkoutConfig.autoSelectOtp = true

        // Auto approve Otp is only applicable with SURE PAY PG if otp is sent on registered number
        checkoutConfig.autoApprove = true
        // Caps the number of SurePay retries at one.
        checkoutConfig.surePayCount = 1
        checkoutConfig.showExitConfirmationOnPaymentScreen = true
        checkoutConfig.showExitConfirmationOnCheckoutScreen = true
        checkoutConfig.merchantName = merchantName

        // Both timeouts are in milliseconds, so each is three seconds.
        checkoutConfig.waitingTime = 3000
        checkoutConfig.merchantResponseTimeout = 3000

        return checkoutConfig
    }





    /**
     * Expects the SDK response to be a HashMap. A missing "payuResponse" or "merchantResponse" key
     * prints as "null". The dialog can't be dismissed by back or an outside tap, only by OK.
     */
    private fun processResponse(response: Any) {
        var transactionDetails: String
        var merchantResponse: String
        var payuResponse: String
        val res = response as HashMap<*, *>
        val alertDialog = AlertDialog.Builder(this).setCancelable(false)
        payuResponse = res["payuResponse"].toString()
        merchantResponse = res["merchantResponse"].toString()
        transactionDetails = "PayU's Data: $payuResponse\n\n\n Merchant's Data: $merchantResponse"
        alertDialog.setMessage(
            transactionDetails
        ).setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Checks the amount against the cached limits as integers. Before getWallet has stored them,
     * both default to "0", so any positive amount is rejected. For example, with min 100 and max
     * 5000, 50 shows the error and 700 goes on. It then branches on the cached gateway code.
     */
    private fun deposit(amt: String) {
        if ((amt.toInt() < sharedPreferences!!.getString("min_deposit","0")!!.toInt()) || (amt.toInt() > sharedPreferences!!.getString("max_deposit","0")!!.toInt())) {
            val builder2 = AlertDialog.Builder(this)
            builder2.setTitle("Error")
            builder2.setMessage(
                "Amount should be between " + sharedPreferences!!.getString(
                    "min_deposit",
                    "0"
                ) + " and " + sharedPreferences!!.getString("max_deposit", "0")
            )
            // This handler dismisses a newly created dialog, not the one on screen. The shown
            // dialog still closes because AlertDialog buttons dismiss it by default.
            builder2.setPositiveButton("OK") { _: DialogInterface?, _: Int ->
                val dialog = builder2.create()
                dialog.dismiss()
            }
            builder2.show()
            return
        }
        // Gateway "1" reloads the PayU key and salt from preferences before building params. "2"
        // and "-1" pass the amount to other screens. Any other value, including the empty default,
        // goes to addFund's UPI flow.
        if (sharedPreferences!!.getString("gateway", "").toString() == "1") {
            prodKey = sharedPreferences!!.getString("prodKey", "").toString()
            prodSalt =  sharedPreferences!!.getString("prodSalt", "").toString()
            initUiSdk(preparePayUBizParams())
        } else if (sharedPreferences!!.getString("gateway", "").toString() == "2") {
            val intent = Intent(this, SmePay::class.java)
            intent.putExtra("amount", amt)
            startActivity(intent)
        }
        else if (sharedPreferences!!.getString("gateway", "").toString() == "-1") {
            // Open manual QR payment screen
            val intent = Intent(this, QrPaymentActivity::class.java)
            intent.putExtra("amount", amt)
            intent.putExtra("upiId", sharedPreferences!!.getString("upi_payment_id", ""))
            intent.putExtra("merchantName", sharedPreferences!!.getString("upi_name", ""))
            startActivity(intent)
        } else {
            addFund(amt)
        }
    }

    /**
     * Reports a completed payment. detail has the form "type&&&&id". The amount comes from the
     * field's text at the moment Volley reads the params, not from final_amt. A "success" of "1"
     * shows the message and finishes the activity. Any other value only shows the message.
     */
    private fun saveOnServer(detail: String) {
        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(
            applicationContext
        ))
        val stringRequest: StringRequest =  object : StringRequest(Method.POST, "https://app-backend.example/application_api/deposit.php", Response.Listener { response: String ->
            try {
                val result = JSONObject(response)
                if (result.optString("success") == "1") {
                    Toast.makeText(this, result.optString("msg"), Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this, result.optString("msg"), Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }, Response.ErrorListener { error: VolleyError? ->
            Toast.makeText(applicationContext, error.toString(), Toast.LENGTH_LONG).show()
        }) {
            override fun getParams(): Map<String, String> {
                val data: MutableMap<String, String> = HashMap()
                data["phone_number"] = sharedPreferences!!.getString("mobile", "").toString()
                data["amount"] = amount!!.text.toString()
                data["trans_detail"] = detail
                return data
            }
        }
        // Allows 60 seconds per attempt and one retry, with a backoff multiplier of 1, so the
        // retry also gets 60 seconds.
        val socketTimeout = 60000
        val retryPolicy: RetryPolicy = DefaultRetryPolicy(socketTimeout, 1, 1f)
        stringRequest.retryPolicy = retryPolicy
        requestQueue.add(stringRequest)
    }

    /**
     * Only SUCCESS is recorded on the server, with detail "Other&&&&TID…". FAILURE and SUBMITTED
     * only show a toast, so a pending payment is not saved here. A null status throws at the
     * non-null assertion.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        when (transactionDetails.transactionStatus!!) {
            TransactionStatus.SUCCESS -> saveOnServer(payType + "&&&&" + transactionDetails.transactionId)
            TransactionStatus.FAILURE -> Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
            TransactionStatus.SUBMITTED -> Toast.makeText(
                this,
                "Pending | Submitted",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onTransactionCancelled() {
        Toast.makeText(this, "Cancelled by user", Toast.LENGTH_SHORT).show()
    }

    /**
     * Removing the callback stops the five-second ticker from reposting itself and touching views
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
    }


}
