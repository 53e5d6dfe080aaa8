/*
 * Shows the stored mobile number's wins for one date, fetched from the server, in a single-column
 * list, with today as the starting date. onCreate sets sDate and calls getWins once, and each date
 * picked in the dialog overwrites sDate and calls getWins again. getWins posts the mobile number
 * and sDate, rebuilds list from the JSON "result" array and installs a fresh adapter. On a parse
 * or network error the list is emptied and a toast is shown.
 */
package com.garririx

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.app.DatePickerDialog
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.garririx.databinding.ActivityWinHistoryBinding
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class WinHistory : AppCompatActivity() {

    private lateinit var binding: ActivityWinHistoryBinding
    private lateinit var pref: SharedPreferences
    var list = mutableListOf<WinModal>()
    /**
     * Date sent to the server, always formatted as dd-MM-yyyy; it is read when the request builds
     * its parameters.
     */
    private lateinit var sDate: String
    private lateinit var datepicker: DatePickerDialog

    /**
     * Reads the saved language before any view exists, so the inflated layout and strings use that
     * locale, with English when none is stored.
     */
    override fun attachBaseContext(newBase: Context) {
        val pref = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = pref.getString("lang", "en")
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang ?: "en"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWinHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pref = getSharedPreferences("myApp", MODE_PRIVATE)
        sDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        binding.tvCalendar.text = sDate

        binding.ivBack.setOnClickListener {
            finish()
        }

        getWins()

        // Captured once here, so the picker always opens on the current day rather than on the
        // last date chosen.
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]

        binding.tvCalendar.setOnClickListener {
            datepicker = DatePickerDialog(this, { view, year1: Int, monthOfYear1: Int, dayOfMonth1: Int ->
                val calendar = Calendar.getInstance()
                // Zeroing first clears the milliseconds, which the six-field set on the next line
                // leaves untouched.
                calendar.timeInMillis = 0
                // The picker's month is zero-based, so March arrives as 2 and formats as 03.
                calendar[year1, monthOfYear1, dayOfMonth1, 0, 0] = 0
                val chosenDate = calendar.time
                // Same pattern as in onCreate, so the server always receives one date format.
                val df = SimpleDateFormat("dd-MM-yyyy")
                binding.tvCalendar.text = df.format(chosenDate)
                sDate = df.format(chosenDate)
                getWins()
            }, year, month, day)
            datepicker.show()
        }

    }

    // Loads the wins of the stored mobile number for the selected date
    private fun getWins() {
        // Each call creates a new request queue, stopped once its request is done.
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val stringRequest =
            object : StringRequest(Request.Method.POST, "https://game-host.example/application_api/get-wins.php",
                Response.Listener { response ->
                    try {
                        val obj = JSONObject(response)
                        // getJSONArray throws JSONException when "result" is missing, which the
                        // catch below turns into an empty list and a toast.
                        val jsonArray = obj.getJSONArray("result")
                        // A new list and adapter are made for each response, so results from an
                        // earlier date are never mixed in.
                        list = mutableListOf()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val winModal = WinModal()
                            // optString does not throw on a missing field, so one incomplete entry
                            // does not abort the whole list.
                            winModal.setId(jsonObject.optString("id"))
                            winModal.setBaji(jsonObject.optString("baji"))
                            winModal.setNumber(jsonObject.optString("number"))
                            winModal.setDate(jsonObject.optString("date"))
                            winModal.setPoints(jsonObject.optString("points"))
                            winModal.setWon(jsonObject.optString("won"))
                            list.add(winModal)
                        }
                        val adapter = WinAdapter(list, this@WinHistory)
                        binding.rvHistory.adapter = adapter
                        val layoutManager = GridLayoutManager(this@WinHistory, 1)
                        binding.rvHistory.layoutManager = layoutManager
                    } catch (e: JSONException) {
                        // Removes the adapter so the previous date's rows do not stay on screen
                        // after a failure.
                        binding.rvHistory.adapter = null
                        Toast.makeText(applicationContext, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                },
                Response.ErrorListener { error ->
                    binding.rvHistory.adapter = null
                    Toast.makeText(applicationContext, error.toString(), Toast.LENGTH_LONG).show()
                }
            ) {
                // Sent as POST form fields with the keys "mobile" and "date".
                override fun getParams(): MutableMap<String, String>? {
                    val params: MutableMap<String, String> = HashMap()
                    val mobile = pref.getString("mobile", "")
                    params["mobile"] = mobile.toString()
                    params["date"] = sDate
                    return params
                }
            }
        // Volley delivers both listeners on the main thread, so they can update views directly.
        queue.add(stringRequest)
    }
}
