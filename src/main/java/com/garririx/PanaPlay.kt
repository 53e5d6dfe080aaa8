/*
 * Lets the user stage several three-digit bids for one game round and submit them together. save
 * inserts each accepted entry into the local play_game table, and getAllBids reloads that table
 * into the shared list, recomputes the points total and shows or hides the final button;
 * deleteRow, callable through the companion, removes one row and reloads the same way. The final
 * button turns the list into a JSON array and calls checkBalance, which refreshes wallet and bid
 * limits from the server and calls setBid only when the wallet covers the total. A successful
 * setBid empties the table and reloads.
 */
package com.garririx

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.button.MaterialButton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * NumberPlay's twin for three-digit pattis: bids are staged in play_game with the patti in
 * pushNumber and sent with number "NA" and pana the patti.
 */
class PanaPlay : AppCompatActivity() {
    /**
     * The 220 pattis: three digits in non-decreasing order, 0 counting as 10 (128, 290, 100, 000).
     */
    var gameList = "1234567890".let { d ->
        (0 until 10).flatMap { a -> (a until 10).flatMap { b -> (b until 10).map { c -> "${d[a]}${d[b]}${d[c]}" } } }
    }
    var gameName: String? = null
    var baji: String? = null
    private lateinit var pref: SharedPreferences
    private lateinit var atNumber: AutoCompleteTextView
    private lateinit var etPoints: EditText

    /**
     * Applies the saved language, "en" by default, to this screen's resources before onCreate
     * runs.
     */
    override fun attachBaseContext(newBase: Context) {
        val pref = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = pref.getString("lang", "en")
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang ?: "en"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pana_play)
        pref = getSharedPreferences("myApp", MODE_PRIVATE)
        // btnSubmitFinal and totalPt are companion fields so the static getAllBids can reach them;
        // they must be assigned before its first call further down, or its !! checks throw.
        btnSubmitFinal = findViewById(R.id.btnSubmitFinal)
        totalPt = findViewById(R.id.totalPt)
        atNumber = findViewById(R.id.atNumber)
        etPoints = findViewById(R.id.etPoints)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // A missing extra becomes the text "null", which is then shown in the title and sent with
        // every bid.
        gameName = intent.getStringExtra("gameName").toString()
        baji = intent.getStringExtra("baji").toString()
        findViewById<TextView>(R.id.gameName).text = "$gameName ($baji)"

        // Suggestions appear after one typed character; the field still accepts free text, so a
        // value outside gameList can be staged.
        atNumber.threshold = 1
        atNumber.setAdapter(ArrayAdapter(this, android.R.layout.select_dialog_item, gameList))
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // The limits are those saved by the last checkBalance; before any, they default to 10
            // and 100.
            val minBid = pref.getString("min_bid", "10").toString()
            val maxBid = pref.getString("max_bid", "100").toString()
            if (TextUtils.isEmpty(atNumber.text.toString().trim())) {
                atNumber.error = "Select One"
            } else if (TextUtils.isEmpty(etPoints.text.toString().trim())) {
                etPoints.error = "Enter Points"
            } else if (etPoints.text.toString().trim().toInt() in minBid.toInt()..maxBid.toInt()) {
                save(atNumber.text.toString(), etPoints.text.toString())
            } else {
                showDialog("Info", "Minimum bid points $minBid Maximum bid points $maxBid")
            }
        }
        database = DatabaseGamePlay(this)
        sqLiteDatabase = database!!.writableDatabase
        // The staging table is emptied whenever the screen is created, so rows left from an
        // earlier visit are neither shown nor sent.
        sqLiteDatabase!!.execSQL("DELETE FROM play_game")
        sqLiteDatabase!!.close()
        list = ArrayList()
        // The adapter is given the same list object that getAllBids clears and refills, so
        // notifyDataSetChanged alone refreshes it.
        panaAdapter = PanaAdapter(this, list!!)
        getAllBids()
        findViewById<NonScrolGridView>(R.id.list).adapter = panaAdapter
        btnSubmitFinal!!.setOnClickListener {
            val jsonArray = JSONArray()
            // Every staged row becomes one bid with number "NA" and the patti in pana, tagged with
            // the user's mobile and the current game and round.
            for (modal in list!!) {
                val jsonObject = JSONObject()
                jsonObject.put("mobile", pref.getString("mobile", "").toString())
                jsonObject.put("name", gameName)
                jsonObject.put("baji", baji)
                jsonObject.put("number", "NA")
                jsonObject.put("pana", modal.pana)
                jsonObject.put("points", modal.points)
                jsonArray.put(jsonObject)
            }
            if (jsonArray.length() > 0) {
                checkBalance(jsonArray.toString())
            }
        }
    }

    private fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * Asks the server for the user's details first, so the comparison uses the current wallet
     * rather than the stored one, and the refreshed min_bid and max_bid become the limits of the
     * next Submit check.
     */
    private fun checkBalance(bidData: String) {
        val request: StringRequest = object : StringRequest(
            Method.POST,
            "https://game-api.example/application_api/details.php",
            Response.Listener { response: String ->
                try {
                    val data = JSONObject(response).getJSONObject("data")
                    val editor = pref.edit()
                    editor.putString("wallet", data.optString("wallet"))
                    editor.putString("min_bid", data.optString("min_bid"))
                    editor.putString("max_bid", data.optString("max_bid"))
                    editor.apply()
                    // totPoints is the sum from the last getAllBids; for example a wallet of 250
                    // against staged bids totalling 300 shows the dialog, while a wallet equal to
                    // the total passes.
                    if (data.optString("wallet").toDouble() >= totPoints) {
                        setBid(bidData)
                    } else {
                        showDialog("Info!", "Insufficient Fund.")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(applicationContext, error.toString(), Toast.LENGTH_LONG).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["mobile"] = pref.getString("mobile", "").toString()
                return params
            }
        }
        Con.stopWhenDone(Volley.newRequestQueue(this)).add(request)
    }

    private fun setBid(bidData: String) {
        val request: StringRequest = object : StringRequest(
            Method.POST,
            "https://game-api.example/application_api/set-number.php",
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val msg = jsonObject.optString("msg")
                    // Only a success value of "1" clears the staging table and reloads; otherwise
                    // the bids stay staged and the server's msg is shown.
                    if (jsonObject.optString("success").equals("1", ignoreCase = true)) {
                        sqLiteDatabase = database!!.writableDatabase
                        sqLiteDatabase!!.execSQL("DELETE FROM play_game")
                        sqLiteDatabase!!.close()
                        getAllBids()
                        showDialog("Success!", msg)
                    } else {
                        showDialog("Info!", msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error: VolleyError ->
                Toast.makeText(applicationContext, error.toString(), Toast.LENGTH_LONG).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["bids"] = bidData
                return params
            }
        }
        Con.stopWhenDone(Volley.newRequestQueue(applicationContext)).add(request)
    }

    /**
     * Inserts one staged row; for this screen pushNumber holds the patti, which getAllBids reads
     * back into pana, and the inputs are cleared and the list reloaded after the attempt whatever
     * its outcome.
     */
    private fun save(pushNumber: String, pushPoints: String) {
        var db: SQLiteDatabase? = null
        try {
            db = database!!.writableDatabase
            val values = ContentValues()
            values.put("pushNumber", pushNumber)
            values.put("pushPoints", pushPoints)
            db.insert("play_game", null, values)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            db?.close()
        }
        etPoints.setText("")
        atNumber.setText("")
        getAllBids()
    }

    companion object {
        var database: DatabaseGamePlay? = null
        var sqLiteDatabase: SQLiteDatabase? = null
        private var panaAdapter: PanaAdapter? = null
        var list: ArrayList<PlayModal>? = null
        var totalPt: TextView? = null
        /**
         * Sum of pushPoints over the rows last read by getAllBids.
         */
        private var totPoints = 0
        var btnSubmitFinal: MaterialButton? = null

        /**
         * Rebuilds list newest first from play_game and adds each row's points into totPoints; for
         * example rows of 20 and 50 give 70 and show the final button, while an empty table hides
         * it and shows "00".
         */
        private fun getAllBids() {
            totPoints = 0
            list!!.clear()
            var db: SQLiteDatabase? = null
            try {
                db = database!!.writableDatabase
                val c = db.rawQuery("select * from play_game ORDER BY id DESC", null)
                while (c.moveToNext()) {
                    val modal = PlayModal()
                    modal.setId(c.getString(c.getColumnIndexOrThrow("id")))
                    modal.setNumber("NA")
                    modal.setPana(c.getString(c.getColumnIndexOrThrow("pushNumber")))
                    modal.setPoints(c.getString(c.getColumnIndexOrThrow("pushPoints")))
                    list!!.add(modal)
                    totPoints += modal.points.toInt()
                }
                c.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            } finally {
                db?.close()
            }
            panaAdapter!!.notifyDataSetChanged()
            if (list!!.isNotEmpty()) {
                btnSubmitFinal!!.visibility = View.VISIBLE
                totalPt!!.text = "" + totPoints
            } else {
                btnSubmitFinal!!.visibility = View.GONE
                totalPt!!.text = "00"
            }
        }

        @JvmStatic
        fun deleteRow(value: String) {
            val db = database!!.writableDatabase
            // The id is bound as an argument rather than joined into the SQL text, and getAllBids
            // then brings the total and button in line with the deletion.
            db.execSQL("DELETE FROM play_game WHERE id=?", arrayOf<Any>(value))
            db.close()
            getAllBids()
        }
    }
}
