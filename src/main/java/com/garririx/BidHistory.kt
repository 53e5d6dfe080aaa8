/*
 * Shows the signed-in user's bids for one day, today by default, as a single-column list. onCreate
 * marks the window secure, puts today's date in dd-MM-yyyy form into sDate and the label, and
 * calls getBids. Picking a date in the dialog rewrites sDate and calls getBids again. getBids
 * posts the stored mobile number with sDate, turns the "result" array into BidModal objects and
 * installs a new adapter over them. A parse or network failure clears the list and shows a toast.
 */
package com.garririx

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.garririx.databinding.ActivityBidHistoryBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class BidHistory : AppCompatActivity() {

    private lateinit var binding: ActivityBidHistoryBinding
    private lateinit var pref: SharedPreferences
    var list: MutableList<BidModal> = ArrayList()
    private lateinit var sDate: String
    private var datepicker: DatePickerDialog? = null

    /**
     * Runs before onCreate, so the language comes from newBase's own preferences rather than the
     * pref field, which is still unset here; a missing key falls back to "en" before
     * LocaleHelper.setLocale is applied.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = prefs.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window's contents out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityBidHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pref = getSharedPreferences("myApp", MODE_PRIVATE)
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // sDate has to be assigned before the getBids call below, because getParams reads the
        // lateinit field when the request is built and would throw if it were unset.
        sDate = dateFormat.format(Date())
        binding.tvCalendar.text = sDate
        binding.ivBack.setOnClickListener {
            finish()
        }

        getBids()

        // These values are captured once, so every dialog opened from the label starts on the date
        // this screen was created, not on the last date picked.
        val calendar: Calendar = Calendar.getInstance()
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects; for example,
        // January is 0.
        val month: Int = calendar.get(Calendar.MONTH)
        val year: Int = calendar.get(Calendar.YEAR)
        binding.tvCalendar.setOnClickListener {

            datepicker =
                DatePickerDialog(
                    this, { datePicker, selectedYear, selectedMonth, selectedDay ->

                        val mcalendar = Calendar.getInstance().apply {
                            // Clearing the time and then setting the chosen day at 00:00:00 leaves
                            // no time of day in the value; only the day matters once it is
                            // formatted.
                            timeInMillis = 0L
                            set(selectedYear, selectedMonth, selectedDay, 0, 0, 0)
                        }

                        val mDate = mcalendar.time

                        // The zero-based month is shifted when formatted, so selectedMonth 0 with
                        // selectedDay 5 gives "05-01-" followed by the year.
                        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                        val strDate = dateFormat.format(mDate)
                        binding.tvCalendar.text = strDate
                        // sDate is updated before getBids so the new request carries the chosen
                        // date, since getParams reads the field when the request is sent.
                        sDate = dateFormat.format(mDate)
                        getBids()


                    }, year, month, day
                )

            datepicker!!.show()
        }

    }

    private fun getBids() {
        // Each call builds a new request queue and passes it through Con.stopWhenDone before the
        // request is added.
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val url = "https://play-api.example/application_api/get-bids.php"

        val stringRequest: StringRequest =
            object : StringRequest(Method.POST, url, Response.Listener { response ->
                try {
                    val obj = JSONObject(response)
                    val jsonArray = obj.getJSONArray("result")
                    // A fresh list on every response replaces the previous date's bids instead of
                    // appending to them.
                    list = ArrayList()
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val bidModal = BidModal()
                        // optString gives "" for a missing key, so absent fields become empty
                        // strings; only a missing "result" array, a non-object entry or a
                        // malformed body reaches the catch.
                        bidModal.setId(jsonObject.optString("id"))
                        bidModal.setBaji(jsonObject.optString("baji"))
                        bidModal.setNumber(jsonObject.optString("number"))
                        bidModal.setDate(jsonObject.optString("date"))
                        bidModal.setPoints(jsonObject.optString("points"))
                        list.add(bidModal)
                    }
                    // Inside the listener, this is the activity, and the adapter is rebuilt over
                    // the new list on every response.
                    val addAdapter = BidAdapter(list, this)
                    binding.rvHistory.adapter = addAdapter

                    val gridLayoutManager = GridLayoutManager(
                        this, 1
                    )
                    // A grid with a span count of 1 lays the rows out in a single column.
                    binding.rvHistory.setLayoutManager(gridLayoutManager)

                } catch (e: JSONException) {
                    // Dropping the adapter removes the previous day's rows, so old bids don't stay
                    // under a newly chosen date.
                    binding.rvHistory.adapter = null
                    Toast.makeText(applicationContext, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }, Response.ErrorListener { error ->
                binding.rvHistory.adapter = null
                Toast.makeText(applicationContext, error.toString(), Toast.LENGTH_LONG).show()
            }) {
                // Volley calls this when it builds the POST body, so the fields are form-encoded;
                // a missing mobile preference is sent as "".
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["mobile"] = pref.getString("mobile", "").toString()
                    params["date"] = sDate
                    return params
                }
            }
        queue.add(stringRequest)
    }

}
