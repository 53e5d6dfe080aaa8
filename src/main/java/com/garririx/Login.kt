/*
 * Signs an existing user in by sending mobile number, password and a device push token to the
 * server as a POST form. onCreate starts fetching the Firebase messaging token in the background
 * and stores it under "token" in "myApp". The request reads the token back only when its body is
 * built, so "0" is sent if the fetch has not finished or has failed. A successful reply stores
 * name, status and mobile, the keys MainActivity routes on, then opens Chart or Home depending on
 * status. The Register button opens registration and closes this screen.
 */
package com.garririx

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.garririx.databinding.ActivityLoginBinding

import org.json.JSONException
import org.json.JSONObject

class Login : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var pref: SharedPreferences

    /**
     * Reads "lang" straight from preferences, defaulting to "en", so the screen is built in the
     * saved language before any view exists.
     */
    override fun attachBaseContext(newBase: Context) {
        val lang = newBase.getSharedPreferences("myApp", Context.MODE_PRIVATE)
            .getString("lang", "en") ?: "en"

        val context = LocaleHelper.setLocale(newBase, lang)
        super.attachBaseContext(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pref = getSharedPreferences("myApp", MODE_PRIVATE)

        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                pref.edit().putString("token", token).apply()
            }
        }
        binding.btnLogin.setOnClickListener {
            // Fields are checked in order and only the first failing one gets an error. For
            // example, " 12345 " trims to 5 characters and fails here, while any 10 or more
            // characters pass because the content itself is not checked.
            if (TextUtils.isEmpty(binding.etMobile.text) || binding.etMobile.text.toString()
                    .trim().length < 10
            ) {
                binding.etMobile.error = "Enter Valid Mobile Number"
            } else if (TextUtils.isEmpty(binding.etPassword.text) || binding.etPassword.text.toString()
                    .trim().length < 4
            ) {
                // Reached only when the mobile check passed; the password needs at least 4
                // characters after trimming.
                binding.etPassword.error = "Enter Valid Password"
            } else {
                Log.d("respi","Here")
                login()
            }

        }
        binding.btnRegister.setOnClickListener {
            startActivity(Intent(this, Register::class.java))
            finish()
        }
    }

    private fun login() {
        Log.d("respi","Here")
        val queue = Con.stopWhenDone(Volley.newRequestQueue(this))
        val stringRequest = object : StringRequest(
            Method.POST, "https://game-server.example/application_api/login.php",
            Response.Listener { response ->
                Log.d("respo", response)
                try {
                    val obj = JSONObject(response)
                    // success is compared as a string, so a reply without the key reads as "" and
                    // counts as failure, with nothing stored and no screen change.
                    if (obj.optString("success") == "1") {
                        val myEdit = pref.edit()
                        myEdit.putString("name", obj.getJSONObject("data").optString("name"))
                        // optString turns a missing status into "", which then fails the "0" test
                        // below and opens Home rather than Chart.
                        myEdit.putString("status", obj.getJSONObject("data").optString("status"))
                        myEdit.putString("mobile", obj.getJSONObject("data").optString("mobile"))
                        myEdit.apply()
                        // The status is read back from the editor just applied, so this routing
                        // matches what MainActivity will see on the next launch.
                        if (pref.getString("status", "0") == "0") {
                            startActivity(Intent(this, Chart::class.java))
                            finish()
                        } else {
                            startActivity(Intent(this, Home::class.java))
                            finish()
                        }
                    }
                    Log.d("respi", response)
                    // Shown on both success and failure; without data.msg the JSONException's
                    // message is shown instead.
                    Toast.makeText(this, obj.getJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (e: JSONException) {
                    Log.d("respi", e.toString())
                    Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener { error ->
                Log.e("VolleyError", error.toString())
                // Network and HTTP failures land here instead of in the JSON handling above, so no
                // preferences change.
                Toast.makeText(this, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        ) {
            // Volley calls this while building the POST body, so the field values and stored token
            // are read at send time rather than when login() was called.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["mobile"] = binding.etMobile.text.toString().trim()
                params["password"] = binding.etPassword.text.toString().trim()
                params["fcm_token"] = pref.getString("token", "0").toString()
                return params
            }
        }
        // Adding request to request queue
        queue.add(stringRequest)

    }

}
