/*
 * Shows the current digit and panna rates, fetched with a POST to the rates endpoint when the
 * screen opens. The saved language is applied in attachBaseContext before any layout is inflated.
 * The reply's "data" object fills both labels as "₹min ka ₹max".
 */
package com.garririx

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.garririx.databinding.ActivityRatesBinding
import org.json.JSONException
import org.json.JSONObject

class Rates : AppCompatActivity() {
    private lateinit var binding: ActivityRatesBinding

    @SuppressLint("SuspiciousIndentation")
    override fun attachBaseContext(newBase: Context) {
// Reads "lang" from the "myApp" preferences, defaulting to "en". This has to run here, before
// onCreate, so that the inflated resources use that locale.
var spref = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang =  spref.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            finish()
        }
        getRates()
    }
      private fun getRates() {
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val request = object : StringRequest(
            Method.POST,
            "https://game-server.example/application_api/get-rates.php",
            Response.Listener { response ->
                try {
                    // A reply that is not JSON or has no "data" throws here, is swallowed, and
                    // leaves both labels unchanged.
                    val res = JSONObject(response).getJSONObject("data")
                    // Example: digit_min "10" and digit_max "95" give "₹10 ka ₹95", and optString
                    // puts "" in place of a missing key.
                    binding.digitRate.setText("₹"+res.optString("digit_min") +" ka ₹"+res.optString("digit_max"))
                    binding.pattiRate.setText("₹"+res.optString("pana_min") +" ka ₹"+res.optString("pana_max"))
                } catch (_: JSONException) {
                }
            }, Response.ErrorListener { _error: VolleyError? ->; }) {
            override fun getParams(): MutableMap<String, String>? {
                // Volley's default getParams returns null, so the POST carries no form fields.
                return super.getParams()
            }
        }
        queue.add(request)
    }
}
