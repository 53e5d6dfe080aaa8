/*
 * Registers a new account and then routes the user by the status the server returns. On start it
 * asynchronously fetches the Firebase Messaging token and stores it as "token" in the "myApp"
 * preferences. Tapping register validates the name, mobile and password fields in order and then
 * POSTs them together with that token. A tap made before the token has arrived sends "0". On a
 * "success" value of "1", the name, mobile and server status are saved, and the user goes to Chart
 * when the status is "0" and to Home otherwise.
 */
package com.garririx

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.garririx.databinding.ActivityRegisterBinding
import org.json.JSONException
import org.json.JSONObject

class Register : AppCompatActivity() {
    private lateinit var pref: SharedPreferences
    private lateinit var binding: ActivityRegisterBinding


    @SuppressLint("SuspiciousIndentation")
    override fun attachBaseContext(newBase: Context) {
// Applies the saved "lang" locale before inflation, the same way the other screens do.
var spref = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang =  spref.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pref = getSharedPreferences("myApp", MODE_PRIVATE)
        FirebaseApp.initializeApp(this)
        // The callback runs later. Only a successful result is stored, and getParams reads it back
        // at request time.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (task.isSuccessful) {
                val token = task.result
                  pref.edit().putString("token", token).apply()
            }
        }
        binding.btnRegister.setOnClickListener {
            // Length is checked after trimming, so " A " (length 1) is rejected. The checks stop
            // at the first failing field, so only one error shows at a time.
            if (TextUtils.isEmpty(binding.etName.text) || binding.etName.text.toString().trim().length < 2) {
                binding.etName.error = "Enter Valid Name"
                return@setOnClickListener
            }
            // Requires at least 10 characters after trimming.
            if (TextUtils.isEmpty(binding.etMobile.text) || binding.etMobile.text.toString().trim().length < 10) {
                binding.etMobile.error = "Enter Valid Mobile Number"
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etPassword.text) || binding.etPassword.text.toString().trim().length < 4) {
                binding.etPassword.error = "Enter Valid Password"
                return@setOnClickListener
            }
                // The request is sent only when all three checks pass.
                register()

        }
        binding.btnLogin.setOnClickListener {
            startActivity(Intent(this, Login::class.java))
            // Finishing here keeps the back button from returning to registration.
            finish()
        }
    }
    private fun register() {
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val request = object : StringRequest(
            Method.POST,
            "https://game-server.example/application_api/signup.php",
            Response.Listener { response ->
                try {
                    val res = JSONObject(response)
                    // Success is compared as the string "1", so a numeric 1 in the JSON also
                    // matches through optString.
                    if (res.optString("success") == "1") {
                        val editor = pref.edit()
                        editor.putString("name", binding.etName.text.toString().trim())
                        // getJSONObject throws if "data" is missing, which skips the remaining
                        // saves and goes to the catch block.
                        editor.putString("status", res.getJSONObject("data").optString("status"))
                        editor.putString("mobile", binding.etMobile.text.toString().trim())
                        editor.apply()
                        // apply() updates the in-memory preferences at once, so the status just
                        // written is read back here. For example, "0" or a missing status opens
                        // Chart, and "1" opens Home.
                        if (pref.getString("status", "0") == "0") {
                            startActivity(Intent(this, Chart::class.java))
                            finish()
                        } else {
                            startActivity(Intent(this, Home::class.java))
                            finish()
                        }
                    }
                    // The server's "data.msg" is shown for both success and failure; a reply that
                    // is not JSON or lacks "data" throws here and its error is shown instead.
                    Toast.makeText(this, res.getJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show()
                } catch (e: JSONException) {
                    Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }, Response.ErrorListener { error: VolleyError? ->
                Toast.makeText(this, "Error: $error", Toast.LENGTH_SHORT).show()
            }) {
            // Volley sends these entries as a form-encoded POST body.
            override fun getParams(): MutableMap<String, String>? {
                val params = HashMap<String, String>()
                params["name"] = binding.etName.text.toString().trim()
                params["mobile"] = binding.etMobile.text.toString().trim()
                params["password"] = binding.etPassword.text.toString().trim()
                // Falls back to "0" when no token has been stored yet.
                params["fcm_token"] = pref.getString("token", "0").toString()
                return params
            }
        }
        queue.add(request)
    }
}
