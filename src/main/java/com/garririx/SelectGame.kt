/*
 * Lists the baji entries of one game. The activity posts the game name from its gameName extra to
 * a server endpoint, turns the JSON result array into BajiModal objects and shows them in a
 * single-column RecyclerView through BajiAdapter. The request runs asynchronously, so the header
 * text set after getBaji is called still appears before the list. Parsing and network failures
 * show up only as long toasts.
 */
package com.garririx

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.garririx.databinding.ActivitySelectGameBinding
import org.json.JSONException
import org.json.JSONObject

class SelectGame : AppCompatActivity() {
    private lateinit var binding: ActivitySelectGameBinding
    /**
     * Replaced with a fresh list on every successful response, so rows from an earlier response
     * never mix with new ones.
     */
    var list : MutableList<BajiModal> = ArrayList()
    override fun attachBaseContext(newBase: Context) {
        val prefs   = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val langCode = prefs.getString("lang", "en") ?: "en"
        val context = LocaleHelper.setLocale(newBase, langCode)
        super.attachBaseContext(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectGameBinding.inflate(layoutInflater)
        setContentView(binding.root)


        getBaji()
        binding.gameName.text = intent.getStringExtra("gameName").toString()

        binding.ivBack.setOnClickListener {
            finish()
        }
    }
    private  fun getBaji()
    {
        val queue  = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val url   = "https://api.example/application_api/get-baji.php"
        // Volley delivers both listeners on the main thread; inside the lambda, this is the
        // activity, which BajiAdapter and GridLayoutManager receive.
        val stringRequest:StringRequest = object : StringRequest(Method.POST, url, Response.Listener<String> { response ->
            try {
                val jsonObject = JSONObject(response)
                val jsonArray = jsonObject.getJSONArray("result")
                list = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    val modal = BajiModal()
                    // optString does not throw on a missing key, so an entry lacking a field still
                    // becomes a row.
                    modal.baji = obj.optString("baji")
                    modal.open = obj.optString("open")
                    modal.close = obj.optString("close")
                    modal.number = obj.optString("number")
                    modal.pana = obj.optString("pana")
                    // Every row carries the same game name, taken from the intent rather than from
                    // the response.
                    modal.gameName = intent.getStringExtra("gameName").toString()

                    list.add(modal)
                }
                val adapter = BajiAdapter(list,this)
                binding.gameRecycle.adapter = adapter
                // A span count of 1 lays the grid out as a single column.
                val layoutManager = GridLayoutManager(this, 1)
                binding.gameRecycle.layoutManager = layoutManager
            } catch (e: JSONException) {
                Toast.makeText(applicationContext, "Error: ${e.message}", Toast.LENGTH_LONG).show()
            }


        }, Response.ErrorListener { error ->
            Toast.makeText(applicationContext, error.toString(), Toast.LENGTH_LONG).show()
        }) {
            // Volley form-encodes these as the POST body; the server receives name set to the game
            // name, or to the text null when the extra is missing.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params.put("name", intent.getStringExtra("gameName").toString())
                return params
            }
        }
        queue.add(stringRequest)
    }
}
