/*
 * Lists the games in one column and refreshes the account details kept in the "myApp" preferences.
 * onCreate runs getData and getGames, and pull-to-refresh runs both again. getData posts the
 * mobile number and stores "whatsapp", "status" and "wallet" from the response's "data" object.
 * getGames posts the same number and builds GameModal rows from "result" for a ChartAdapter. The
 * two requests run on their own, and the back button's choice depends on whatever "status" getData
 * last stored.
 */
package com.garririx

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.garririx.databinding.ActivityChartBinding
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class Chart : AppCompatActivity() {
    private lateinit var binding: ActivityChartBinding
    private lateinit var pref: SharedPreferences
    var list: MutableList<GameModal> = ArrayList()

    /**
     * Runs before onCreate, so the language is read from newBase's preferences, with "en" as the
     * fallback.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = prefs.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pref = getSharedPreferences("myApp", MODE_PRIVATE)

        // Only getGames' callbacks stop the refresh spinner; getData never touches it.
        binding.swipeRefresh.setOnRefreshListener {
            getData()
            getGames()
        }


        binding.ivBack.setOnClickListener {

            // A missing status counts as "0", so until getData has stored one, back closes every
            // activity in the task through finishAffinity.
            if (pref.getString("status", "0")=="0"){
                finishAffinity()
            }else{
                // Any other status opens Home and finishes this screen, so back does not return
                // here.
                val intent = Intent(this, Home::class.java)
                startActivity(intent)
                finish()
            }
        }


        getData()
        getGames()
    }

    private fun getData() {
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val url = "https://play-api.example/application_api/details.php"

        val stringRequest: StringRequest =
            object : StringRequest(Method.POST, url, Response.Listener { response ->
                try {
                    val obj = JSONObject(response)
                    // All three values go into one editor, and apply() updates memory at once
                    // while writing to disk in the background.
                    val editor = pref.edit()
                    // getJSONObject("data") throws when "data" is absent, so such a response
                    // stores nothing: the exception happens before apply().
                    editor.putString("whatsapp", obj.getJSONObject("data").optString("whatsapp"))
                    editor.putString("status", obj.getJSONObject("data").optString("status"))
                    editor.putString("wallet", obj.getJSONObject("data").optString("wallet"))
                    editor.apply()
                } catch (e: JSONException) {
                }
            }, Response.ErrorListener {

            }) {
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["mobile"] = pref.getString("mobile", "").toString()
                    return params
                }
            }
        queue.add(stringRequest)
    }

    private fun getGames() {
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val url = "https://play-api.example/application_api/get-game.php"

        val stringRequest: StringRequest =
            object : StringRequest(Method.POST, url, Response.Listener { response ->
                try {
                    // The spinner is stopped before parsing, so it also stops when the body then
                    // fails to parse.
                    binding.swipeRefresh.isRefreshing = false
                    val obj = JSONObject(response)
                    val jsonArray = obj.getJSONArray("result")
                    // A new list is built and a new adapter set on every response, which replaces
                    // the rows from the previous load.
                    list = ArrayList()
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val gameModal = GameModal()
                        gameModal.gameName = jsonObject.optString("name")
                        gameModal.bajiNo = jsonObject.optString("baji")
                        gameModal.close = jsonObject.optString("close")
                        list.add(gameModal)
                    }
                    val addAdapter = ChartAdapter(list, this)
                    binding.gameRecycle.adapter = addAdapter

                    val gridLayoutManager = GridLayoutManager(
                        this, 1
                    )
                    binding.gameRecycle.setLayoutManager(gridLayoutManager)

                } catch (e: JSONException) {
                }
            }, Response.ErrorListener { error ->
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(applicationContext, error.toString(), Toast.LENGTH_LONG).show()
            }) {
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["mobile"] = pref.getString("mobile", "").toString()
                    return params
                }
            }
        queue.add(stringRequest)
    }

}
