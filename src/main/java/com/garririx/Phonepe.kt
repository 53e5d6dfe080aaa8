/*
 * Shows and changes a PhonePe value tied to the saved mobile number, using two Volley POST
 * requests built on the "myApp" preferences. Creation sets up the back and update buttons and then
 * calls getUpi, which posts "mobile" to Con.UPI_API and writes the reply's data.phonepe into the
 * "phonepe" preference and the input field. After validation, update posts the entered value
 * together with the mobile to Con.PHONEPE_API, toasts the reply's "msg" and saves its top-level
 * "phonepe".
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

class Phonepe : AppCompatActivity() {

    lateinit var ivBack : ImageView
    private lateinit var btnUpdate : AppCompatButton
    private lateinit var etMobile : TextInputEditText
    lateinit var sharedPreferences : SharedPreferences
    /**
     * This runs ahead of onCreate, while the activity's own preferences are not yet reachable, so
     * the language code comes from newBase and defaults to "en".
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences1 = newBase.getSharedPreferences("myApp", Context.MODE_PRIVATE)
        val lang = sharedPreferences1.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phonepe)
        // Assigned before getUpi is called, because that request's parameters and its response
        // listener both read this field.
        sharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE)
        ivBack = findViewById(R.id.ivBack)
        ivBack.setOnClickListener {
            finish()
        }

        etMobile = findViewById(R.id.etMobile)
        btnUpdate = findViewById(R.id.btnUpdate)


        btnUpdate.setOnClickListener {
            // Any trimmed value shorter than two characters is rejected: "5" gets "Required
            // Field", while "12" reaches update.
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
                    // If "data" or its "phonepe" key is missing, the JSONException is caught and
                    // only printed, leaving the field as typed.
                    sharedPreferences.edit().putString("phonepe",json.getJSONObject("data").getString("phonepe")).apply()
                    etMobile.setText(json.getJSONObject("data").getString("phonepe"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }, Response.ErrorListener {error->
                Toast.makeText(this@Phonepe,error.toString(), Toast.LENGTH_LONG).show()
            }){
                // Evaluated by Volley when the body is encoded, not when the request is created;
                // an absent "mobile" key is sent as an empty string.
                override fun getParams(): MutableMap<String, String>? {
                    val apiParams: MutableMap<String, String> = HashMap()
                    apiParams["mobile"] = sharedPreferences.getString("mobile","").toString()
                    return apiParams
                }
            }

        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this@Phonepe))
        requestQueue.add(stringRequest)
    }

    private fun update() {
        val stringRequest =
            object : StringRequest(Method.POST, Con.PHONEPE_API, Response.Listener{response ->
                try {
                    val json = JSONObject(response)
                    // The message is shown before "phonepe" is read, so a reply lacking that key
                    // still produces the toast but saves nothing.
                    Toast.makeText(this@Phonepe,json.getString("msg"), Toast.LENGTH_SHORT).show()
                    sharedPreferences.edit().putString("phonepe",json.getString("phonepe")).apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }, Response.ErrorListener {error->
                Toast.makeText(this@Phonepe,error.toString(), Toast.LENGTH_LONG).show()
            }){
                override fun getParams(): MutableMap<String, String>? {
                    val apiParams: MutableMap<String, String> = HashMap()
                    apiParams["phonepe"] = etMobile.getText().toString().trim()
                    apiParams["mobile"] = sharedPreferences.getString("mobile","").toString()
                    return apiParams
                }
            }

        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this@Phonepe))
        requestQueue.add(stringRequest)
    }
}
