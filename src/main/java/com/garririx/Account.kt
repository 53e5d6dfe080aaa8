/*
 * Shows and edits the bank details (bank name, account number, IFSC) for the user whose mobile
 * number is saved in the "myApp" preferences. On creation it posts that mobile to Con.UPI_API and
 * fills the three fields from the reply. The Update button posts the edited values and the mobile
 * to Con.ACCOUNT_API, but only once every field passes a length check. Both replies are cached in
 * the same preferences under "ac_number", "bank" and "ifsc", and any network error is shown as a
 * toast.
 */
package com.garririx

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONException
import org.json.JSONObject

class Account : AppCompatActivity() {
    lateinit var ivBack: ImageView
    private lateinit var etBank: TextInputEditText
    private lateinit var etAccount: TextInputEditText
    private lateinit var etIfsc: TextInputEditText
    private lateinit var btnUpdate: AppCompatButton
    lateinit var sharedPreferences: SharedPreferences

    /**
     * This runs before onCreate, so it opens the preferences from newBase itself. The saved "lang"
     * value, or "en" when it is absent or null, goes to LocaleHelper to build the base context the
     * activity uses.
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        super.attachBaseContext(LocaleHelper.setLocale(newBase, sharedPreferences.getString("lang", "en") ?: "en"))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        sharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE)
        ivBack = findViewById(R.id.ivBack)
        ivBack.setOnClickListener {
            finish()
        }
        etBank = findViewById(R.id.etBank)
        etAccount = findViewById(R.id.etAccount)
        etIfsc = findViewById(R.id.etIfsc)
        btnUpdate = findViewById(R.id.btnUpdate)
        // Fields are checked in the order bank, account, IFSC, and only the first one whose
        // trimmed text is shorter than two characters gets flagged. For example, " A " trims to
        // "A" (length 1) and gets the error, so update() runs only when all three have at least
        // two characters.
        btnUpdate.setOnClickListener {
            if (TextUtils.isEmpty(etBank.text.toString().trim()) || etBank.text.toString().trim().length < 2) {
                etBank.error="Required Field"
            } else if (TextUtils.isEmpty(etAccount.text.toString().trim()) || etAccount.text.toString().trim().length <2) {
                etAccount.error="Required Field"
            } else if (TextUtils.isEmpty(etIfsc.text.toString().trim()) ||  etIfsc.text.toString().trim().length <2) {
                etIfsc.error="Required Field"
            } else {
                update()
            }
        }
        // This is sent on every onCreate, and its reply overwrites whatever the three fields hold
        // when it arrives.
        getUpi()
    }

    /**
     * The reply is expected to be an object with a nested "data" object holding the ac_number,
     * bank and ifsc strings.
     */
    private fun getUpi() {
        val request: StringRequest = object : StringRequest(Method.POST,
            Con.UPI_API,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // The fields are filled one at a time, so a missing key throws partway
                    // through. For example, without "bank" the account field is set, bank and IFSC
                    // stay unchanged, and nothing is cached.
                    etAccount.setText(jsonObject.getJSONObject("data").getString("ac_number"))
                    etBank.setText(jsonObject.getJSONObject("data").getString("bank"))
                    etIfsc.setText(jsonObject.getJSONObject("data").getString("ifsc"))
                    sharedPreferences.edit().putString("ac_number",jsonObject.getJSONObject("data").getString("ac_number")).apply()
                    sharedPreferences.edit().putString("bank",jsonObject.getJSONObject("data").getString("bank")).apply()
                    sharedPreferences.edit().putString("ifsc",jsonObject.getJSONObject("data").getString("ifsc")).apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                // "$it" gives the string form of the Volley error, and that is what the user sees.
                Toast.makeText(this@Account,"$it", Toast.LENGTH_LONG).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // The default is an empty string when no mobile has been saved.
                params["mobile"] = sharedPreferences.getString("mobile","").toString()
                return params
            }
        }
        // A new queue is built for each request and passed through Con.stopWhenDone before the
        // request is added.
        val requestQueue: RequestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        requestQueue.add(request)
    }
    /**
     * Unlike getUpi, this reads ac_number, bank and ifsc from the top level of the reply, next to
     * msg.
     */
    private fun update() {
        val request: StringRequest = object : StringRequest(Method.POST,
            Con.ACCOUNT_API,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // The msg toast comes before the cache writes, so a reply that has msg but
                    // lacks ac_number still shows the toast and then skips all three writes.
                    Toast.makeText(this@Account,jsonObject.getString("msg"), Toast.LENGTH_SHORT).show()
                    sharedPreferences.edit().putString("ac_number",jsonObject.getString("ac_number")).apply()
                    sharedPreferences.edit().putString("bank",jsonObject.getString("bank")).apply()
                    sharedPreferences.edit().putString("ifsc",jsonObject.getString("ifsc")).apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                Toast.makeText(this@Account,"$it", Toast.LENGTH_LONG).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["ac_number"] = etAccount.text.toString().trim()
                params["bank"] = etBank.text.toString().trim()
                params["ifsc"] = etIfsc.text.toString().trim()
                params["mobile"] = sharedPreferences.getString("mobile","").toString()
                return params
            }
        }
        val requestQueue: RequestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        requestQueue.add(request)
    }
}
