/*
 * Lets the user see and change the GPay value saved on the server for their account. When the
 * screen opens, it posts the saved mobile to the UPI endpoint, then fills the field and the cached
 * "gpay" preference from the reply. The button checks the input and posts the new value, with the
 * mobile, to the GPay endpoint. Both requests read the account from the "mobile" entry of the
 * "myApp" preferences.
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
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class GPay : AppCompatActivity() {
    lateinit var ivBack: ImageView
    private lateinit var etMobile: TextInputEditText
    private lateinit var btnUpdate: AppCompatButton
    lateinit var sharedPreferences: SharedPreferences
    /**
     * This runs before onCreate, so it reads the preferences from newBase directly; the saved
     * "lang", or "en" if none is saved, sets the locale for every resource this screen loads.
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences1 = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = sharedPreferences1.getString("lang", "en")
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang ?: "en"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpay)
        sharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE)
        ivBack = findViewById(R.id.ivBack)
        ivBack.setOnClickListener { finish() }
        etMobile = findViewById(R.id.etMobile)
        btnUpdate = findViewById(R.id.btnUpdate)
        btnUpdate.setOnClickListener {
            // Blank or one-character input is rejected after trimming: " 9 " trims to "9", which
            // has length 1, so the error is shown and no request is sent.
            if (TextUtils.isEmpty(etMobile.text.toString().trim())
                || etMobile.text.toString().trim().length < 2
            ) {
                etMobile.error = "Required Field"
            } else {
                update()
            }
        }
        // This runs on every creation, including after a rotation, and the field is filled only
        // when the reply arrives.
        getUpi()
    }

    private fun getUpi() {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, Con.UPI_API,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // The reply must have the form {"data": {"gpay": ...}}; if a key is missing, a
                    // JSONException is thrown before either line runs, and it is only logged, so
                    // the cache and the field stay as they were.
                    sharedPreferences.edit().putString("gpay", jsonObject.getJSONObject("data").getString("gpay")).apply()
                    etMobile.setText(jsonObject.getJSONObject("data").getString("gpay"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                Toast.makeText(
                    this, error.toString(), Toast.LENGTH_LONG
                ).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // If no "mobile" entry is saved, an empty string is posted as the mobile.
                params["mobile"] = sharedPreferences.getString("mobile", "").toString()
                return params
            }
        }
        // stopWhenDone stops this new queue once its single request finishes, so each call builds
        // and discards its own queue.
        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        requestQueue.add(stringRequest)
    }

    private fun update() {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, Con.GPAY_API,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // The toast reads "msg" before "gpay" is read, so a reply that lacks "gpay"
                    // still shows the message but leaves the cached value unchanged.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show()
                    sharedPreferences.edit().putString("gpay", jsonObject.getString("gpay")).apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                Toast.makeText(
                    this, error.toString(), Toast.LENGTH_LONG
                ).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // The text is trimmed the same way as in the click check, so surrounding spaces
                // are never posted.
                params["gpay"] = etMobile.text.toString().trim()
                params["mobile"] = sharedPreferences.getString("mobile", "").toString()
                return params
            }
        }
        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        requestQueue.add(stringRequest)
    }
}
