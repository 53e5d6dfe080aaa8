/*
 * Lets the user stage number bids one at a time in the local SQLite table play_game, list them
 * with a running points total, and then send the whole set to a server. Each add or delete writes
 * to the table and then calls getAllBids. That call reloads every row into the shared list,
 * recomputes totPoints, and shows or hides the final submit button. The final submit reads all
 * staged rows into a JSON array. checkBalance then refreshes the wallet and bid limits, and only
 * when the wallet covers the total does it call setBid, which empties the table on success. The
 * database helper, adapter and two views live in the companion object, so onCreate must assign
 * them before getAllBids or deleteRow runs.
 */
package com.garririx

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.button.MaterialButton
import com.garririx.databinding.ActivityNumberPlayBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NumberPlay : AppCompatActivity() {
    private lateinit var binding: ActivityNumberPlayBinding
    /**
     * These are the choices for the number field; with threshold 1, suggestions appear after one
     * typed character.
     */
    var gameList = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")
    var adapter: ArrayAdapter<String>? = null
    var sqLiteDatabase: SQLiteDatabase? = null
    var gameName: String? = null

    var baji: String? = null
    private lateinit var pref: SharedPreferences
    /**
     * Reads "lang" from the same "myApp" preferences before the activity has its own context, so
     * the locale applies to every resource inflated in onCreate; a missing value falls back to
     * "en".
     */
    override fun attachBaseContext(newBase: Context) {
        val pref = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = pref.getString("lang", "en")
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang ?: "en"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNumberPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pref = getSharedPreferences("myApp", MODE_PRIVATE)
        // These views are kept in companion fields because getAllBids and deleteRow
        // are static and have no activity instance to reach them through.
        btnSubmitFinal = findViewById(R.id.btnSubmitFinal)
        totalPt = findViewById(R.id.totalPt)
        binding.ivBack.setOnClickListener { finish() }
        // Calling toString on a nullable extra yields the text "null" when the extra is absent, so
        // gameName and baji are never null from here on.
        gameName = intent.getStringExtra("gameName").toString()
        baji = intent.getStringExtra("baji").toString()
        binding.gameName.text = "$gameName ($baji)"

        adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, gameList)
        binding.atNumber.threshold = 1
        binding.atNumber.setAdapter(adapter)
        // The bid is accepted only when both fields are filled and the points lie inclusively
        // between min_bid and max_bid from preferences; with the defaults 10 and 100, both 10 and
        // 100 pass while 9 and 101 show the limits dialog.
        binding.btnSubmit.setOnClickListener {
            if (TextUtils.isEmpty(binding.atNumber.text.toString().trim())) {
                binding.atNumber.error = "Select One"
            } else if (TextUtils.isEmpty(binding.etPoints.text.toString().trim())) {
                binding.etPoints.error = "Enter Points"
            } else if (binding.etPoints.text.toString().trim().toInt() >= pref.getString(
                    "min_bid",
                    "10"
                ).toString().toInt() && binding.etPoints.text.toString()
                    .trim().toInt() <= pref.getString("max_bid", "100").toString().toInt()
            ) {
                // Stores the raw field text; the trim above is used only for the checks.
                save(
                    binding.atNumber.text.toString(),
                    binding.etPoints.text.toString()
                )
            } else {
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setTitle("Info")
                alertDialogBuilder.setMessage(
                    "Minimum bid points " + pref.getString(
                        "min_bid",
                        "10"
                    ) + " Maximum bid points " + pref.getString("max_bid", "100")
                )
                alertDialogBuilder.setPositiveButton("OK") { dialog, _ ->
                    dialog.cancel()
                }
                alertDialogBuilder.show()
            }
        }
        // Empties the table on every onCreate, so bids staged on an earlier visit never carry
        // over; the connection is closed at once because each helper below opens its own.
        database = DatabaseGamePlay(this)
        sqLiteDatabase = database!!.writableDatabase
        sqLiteDatabase!!.execSQL("DELETE FROM play_game")
        sqLiteDatabase!!.close()
        // list and playAdapter must exist before getAllBids runs, because it clears the one and
        // notifies the other.
        list = ArrayList()
        playAdapter = PlayAdapter(this, list!!)
        getAllBids()
        binding.list.adapter = playAdapter
        binding.btnSubmitFinal.setOnClickListener {
            var db: SQLiteDatabase? = null
            try {
                db = database!!.writableDatabase
                val cursor =
                    db.rawQuery("SELECT * FROM play_game ORDER BY id DESC", null)
                // With no staged rows, nothing is sent and the handler just closes the cursor.
                if (cursor.count > 0) {
                    val jsonArray = JSONArray()
                    if (cursor.moveToFirst()) {
                        do {
                            // Each row becomes one object that repeats the same mobile, name and
                            // baji and adds its own number and points, with pana fixed to "NA";
                            // rows go out newest first because of ORDER BY id DESC.
                            val pushNumber =
                                cursor.getString(cursor.getColumnIndex("pushNumber"))
                            val pushPoints =
                                cursor.getString(cursor.getColumnIndex("pushPoints"))
                            val jsonObject = JSONObject()
                            jsonObject.put("mobile", pref.getString("mobile", "").toString())
                            jsonObject.put("name", gameName)
                            jsonObject.put("baji", baji)
                            jsonObject.put("number", pushNumber)
                            jsonObject.put("pana", "NA")
                            jsonObject.put("points", pushPoints)
                            jsonArray.put(jsonObject)
                        } while (cursor.moveToNext())
                    }
                    // The array is passed on as a single string; nothing is submitted until the
                    // balance check succeeds.
                    checkBalance(jsonArray.toString())
                }
                cursor.close()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                if (db!!.isOpen) {
                    db.close()
                }
            }
        }
    }

    /**
     * Posts only the stored mobile. From the response's "data" object it saves wallet, min_bid and
     * max_bid to preferences, so later range checks in the submit button use these values. It then
     * compares the wallet with totPoints: with a wallet of "250" and totPoints 200, it proceeds to
     * setBid; with totPoints 300, it shows "Insufficient Fund.". A network error is shown as a
     * toast with the error text.
     */
    private fun checkBalance(bidData: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://game-api.example/application_api/details.php",
            Response.Listener { response: String ->
                try {
                    val jsonObject = JSONObject(response)
                    val data = jsonObject.getJSONObject("data")
                    val editor = pref.edit()
                    editor.putString("wallet", data.optString("wallet"))
                    editor.putString("min_bid", data.optString("min_bid"))
                    editor.putString("max_bid", data.optString("max_bid"))
                    editor.apply()
                    // totPoints is the sum that getAllBids last computed from the staged
                    // rows, so the wallet is compared against the whole cart, not a single bid.
                    if (data.optString("wallet").toDouble() >= totPoints) {
                        setBid(bidData)
                    } else {
                        val alertDialogBuilder = AlertDialog.Builder(this)
                        alertDialogBuilder.setTitle("Info!")
                        alertDialogBuilder.setMessage("Insufficient Fund.")
                        alertDialogBuilder.setPositiveButton("OK") { dialog, _ -> dialog.cancel() }
                        alertDialogBuilder.show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(
                    applicationContext,
                    error.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["mobile"] = pref.getString("mobile", "").toString()
                return params
            }
        }
        val requestQueue = Con.stopWhenDone(Volley.newRequestQueue(this))
        requestQueue.add(stringRequest)
    }

    /**
     * Posts the serialized array under the key "bids". The bids count as placed only when
     * "success" equals "1", ignoring case. In either case the server's msg is shown in a dialog.
     */
    private fun setBid(bidData: String) {
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val stringRequest: StringRequest =
            object : StringRequest(
                Method.POST,
                "https://game-api.example/application_api/set-number.php",
                Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val msg = jsonObject.optString("msg")
                    if (jsonObject.optString("success").equals("1", ignoreCase = true)) {
                        // This text is overwritten with "00" by the getAllBids call below, since
                        // the table is emptied first.
                        totalPt!!.text = "0.0"
                        // Clearing the table and reloading resets the list and totPoints and hides
                        // the final submit button, so the same cart cannot be sent twice.
                        sqLiteDatabase = database!!.writableDatabase
                        sqLiteDatabase!!.execSQL("DELETE FROM play_game")
                        sqLiteDatabase!!.close()
                        getAllBids()

                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("Success!")
                        builder.setMessage(msg)
                        builder.setPositiveButton("OK") { dialog, _ -> dialog.cancel() }
                        builder.show()
                    } else {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("Info!")
                        builder.setMessage(msg)
                        builder.setPositiveButton("OK") { dialog, _ -> dialog.cancel() }
                        builder.show()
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
        queue.add(stringRequest)
    }

    /**
     * Inserts one row holding the number and points exactly as typed, then clears both inputs and
     * reloads so that the list, total and button reflect the new row.
     */
    private fun save(pushNumber: String, pushPoints: String) {
        var db: SQLiteDatabase? = null
        try {
            db = database!!.writableDatabase

            val values = ContentValues()
            values.put("pushNumber", pushNumber)
            values.put("pushPoints", pushPoints)
            // insert row
            db.insert("play_game", null, values)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            if (db!!.isOpen) {
                db.close()
            }
        }
        binding.etPoints.setText("")
        binding.atNumber.setText("")
        getAllBids()
    }

    /**
     * This shared state outlives any single activity instance; a new onCreate reassigns database,
     * list, playAdapter and both views before they are used again.
     */
    companion object {
        var database: DatabaseGamePlay? = null
        private var playAdapter: PlayAdapter? = null
        var list: ArrayList<PlayModal>? = null
        var totalPt: TextView? = null
        /**
         * Holds the integer sum of all staged points as of the last getAllBids call; checkBalance
         * reads it to compare against the wallet.
         */
        private var totPoints = 0
        /**
         * The button is shown only while at least one row is staged.
         */
        var btnSubmitFinal: MaterialButton? = null

        /**
         * Resets totPoints and the list, then reads every row newest first into PlayModal objects
         * with pana "NA", summing the points. For example, rows with points 20 and 50 give
         * totPoints 70, a total text of "70" and a visible submit button. An empty table gives
         * "00" and hides the button.
         */
        private fun getAllBids() {
            totPoints = 0
            list!!.clear()
            var db: SQLiteDatabase? = null
            var c: Cursor? = null
            try {
                db = database!!.writableDatabase
                c = db.rawQuery("select * from play_game ORDER BY id DESC", null)
                if (c != null && c.moveToFirst()) {
                    do {
                        val id = c.getString(c.getColumnIndex("id"))
                        val pushNumber = c.getString(c.getColumnIndex("pushNumber"))
                        val pushPoints = c.getString(c.getColumnIndex("pushPoints"))
                        val modal = PlayModal()
                        modal.setId(id)
                        modal.setNumber(pushNumber)
                        modal.setPana("NA")
                        modal.setPoints(pushPoints)
                        list!!.add(modal)
                        // The points column is parsed as an Int here, so the total counts whole
                        // points only.
                        totPoints += pushPoints.toInt()
                    } while (c.moveToNext())
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } finally {
                // Only the database is closed here; the cursor stays open until its count is read
                // below.
                if (db!!.isOpen) { // Closing database connection
                    db.close()
                }
            }
            playAdapter!!.notifyDataSetChanged()
            // The row count, not totPoints, decides visibility, so rows whose points sum to zero
            // still show the button.
            if (c!!.count > 0) {
                btnSubmitFinal!!.visibility = View.VISIBLE
                totalPt!!.text = "" + totPoints
            } else {
                btnSubmitFinal!!.visibility = View.GONE
                totalPt!!.text = "00"
            }
            c.close()
        }
        @JvmStatic
        fun deleteRow(value: String) {
            val db = database!!.writableDatabase
            db.execSQL("DELETE FROM play_game WHERE id=?", arrayOf<Any>(value))
            db.close()
            getAllBids()
        }
    }
}
