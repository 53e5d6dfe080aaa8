/*
 * Loads and updates a Paytm value linked to the stored mobile number through two Volley POST
 * requests. onCreate wires the buttons and calls getUpi at once, which sends the saved "mobile" to
 * Con.UPI_API and copies the reply's data.paytm into both the "paytm" preference and the text
 * field. The update button validates the field, then update posts the typed value with the mobile
 * to Con.PAYTM_API, toasts "msg" and stores the returned "paytm".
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
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class Paytm : AppCompatActivity() {

    lateinit var ivBack : ImageView
    private lateinit var btnUpdate : AppCompatButton
    private lateinit var etMobile : TextInputEditText
    lateinit var sharedPreferences : SharedPreferences
    /**
     * Runs before onCreate, when the activity cannot yet open its own preferences, so "lang" is
     * read through newBase, with "en" used when the key is absent.
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences1 = newBase.getSharedPreferences("myApp", Context.MODE_PRIVATE)
        val lang = sharedPreferences1.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paytm)
        sharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE)
        ivBack = findViewById(R.id.ivBack)
        ivBack.setOnClickListener {
            finish()
        }

        etMobile = findViewById(R.id.etMobile)
        btnUpdate = findViewById(R.id.btnUpdate)


        btnUpdate.setOnClickListener {
            // The length check also covers the empty case: "  7 " trims to "7", length 1, and gets
            // the error, while "98" goes on to update.
            if (TextUtils.isEmpty(etMobile.text.toString().trim())|| etMobile.text.toString().trim().length < 2){
                etMobile.error = "Required Field"
            } else {
                update()
            }
        }

        getUpi()
    }

    private fun getUpi() {
        val stringRequest =
            object : StringRequest(Method.POST, Con.UPI_API, Response.Listener{response ->
                try {
                    val json = JSONObject(response)
                    // A missing "data" object or "paytm" key throws JSONException before anything
                    // is stored, so the field and the preference stay unchanged.
                    sharedPreferences.edit().putString("paytm",json.getJSONObject("data").getString("paytm")).apply()
                    etMobile.setText(json.getJSONObject("data").getString("paytm"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }, Response.ErrorListener {error->
                Toast.makeText(this@Paytm,error.toString(), Toast.LENGTH_LONG).show()
            }){
                // Volley calls this when it builds the POST body, so the "mobile" sent is whatever
                // preferences hold at that moment; a missing key sends an empty string.
                override fun getParams(): MutableMap<String, String>? {
                    val apiParams: MutableMap<String, String> = HashMap()
                    apiParams["mobile"] = sharedPreferences.getString("mobile","").toString()
                    return apiParams
                }
            }

        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this@Paytm))
        requestQueue.add(stringRequest)
    }

    private fun update() {
        val stringRequest =
            object : StringRequest(Method.POST, Con.PAYTM_API, Response.Listener{response ->
                try {
                    val json = JSONObject(response)
                    // Unlike getUpi, this reply is read at top level; the toast comes first, so a
                    // reply with "msg" but no "paytm" still shows the toast but stores nothing.
                    Toast.makeText(this@Paytm,json.getString("msg"), Toast.LENGTH_SHORT).show()
                    sharedPreferences.edit().putString("paytm",json.getString("paytm")).apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }, Response.ErrorListener {error->
                Toast.makeText(this@Paytm,error.toString(), Toast.LENGTH_LONG).show()
            }){
                override fun getParams(): MutableMap<String, String>? {
                    val apiParams: MutableMap<String, String> = HashMap()
                    apiParams["paytm"] = etMobile.getText().toString().trim()
                    apiParams["mobile"] = sharedPreferences.getString("mobile","").toString()
                    return apiParams
                }
            }

        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this@Paytm))
        requestQueue.add(stringRequest)
    }
}
