/*
 * Shows the signed-in user's wallet and a list of games, and routes the drawer and shortcut
 * buttons to other screens. onCreate binds the views and wires each click to open(), which closes
 * the drawer before starting the target screen. It then calls getData and getGames, and a
 * swipe-to-refresh calls the same pair again. getData posts the saved mobile number, stores the
 * returned whatsapp, status and wallet in the "myApp" preferences and shows the wallet, while
 * getGames rebuilds list from the "result" array and hands it to a fresh GameAdapter. Logout
 * removes the stored identity keys and starts Login as a new task.
 */
package com.garririx

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.garririx.databinding.SidebarBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * Main screen of active users: wallet, games list and the drawer menu.
 */
class Home : AppCompatActivity() {
    private lateinit var pref: SharedPreferences
    private lateinit var drawer: DrawerLayout
    private lateinit var tvWallet: TextView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var gameRecycle: RecyclerView
    /**
     * Replaced by a new list on each successful games reply, so the adapter built for that reply
     * keeps the list it was given.
     */
    var list: MutableList<GameModal> = ArrayList()

    /**
     * Runs before onCreate, so preferences are read from newBase directly; the saved language, or
     * "en" when none is stored, sets the locale of this screen's resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val lang = prefs.getString("lang", "en") ?: "en"
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        pref = getSharedPreferences("myApp", MODE_PRIVATE)
        drawer = findViewById(R.id.my_drawer_layout)
        tvWallet = findViewById(R.id.tvWallet)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        gameRecycle = findViewById(R.id.gameRecycle)

        findViewById<View>(R.id.ivMenu).setOnClickListener { drawer.openDrawer(GravityCompat.START) }
        findViewById<View>(R.id.llAdd).setOnClickListener { open(Add::class.java) }
        findViewById<View>(R.id.llWithdraw).setOnClickListener { open(Withdraw::class.java) }

        // The drawer's header and items live in a separate sidebar layout bound onto navView, so
        // they are reached through that binding.
        val sidebar = SidebarBinding.bind(findViewById(R.id.navView))
        sidebar.tvUserName.text = pref.getString("name", "")
        sidebar.tvMobile.text = pref.getString("mobile", "")
        sidebar.sideAdd.setOnClickListener { open(Add::class.java) }
        sidebar.sideBids.setOnClickListener { open(BidHistory::class.java) }
        sidebar.sideChart.setOnClickListener { open(Chart::class.java) }
        sidebar.sideLanguage.setOnClickListener { open(Language::class.java) }
        sidebar.sideRates.setOnClickListener { open(Rates::class.java) }
        sidebar.sideWins.setOnClickListener { open(WinHistory::class.java) }
        sidebar.sideWithdraw.setOnClickListener { open(Withdraw::class.java) }
        sidebar.sideLogout.setOnClickListener {
            // Only mobile, name and status are removed; lang, wallet, whatsapp and other stored
            // keys stay.
            pref.edit().remove("mobile").remove("name").remove("status").apply()
            val intent = Intent(this, Login::class.java)
            // CLEAR_TASK together with NEW_TASK drops every screen of the current task, so Back
            // from Login cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }

        // Only getGames stops the refresh spinner, on success and on error; getData's reply leaves
        // it alone.
        swipeRefresh.setOnRefreshListener {
            getData()
            getGames()
        }
        getData()
        getGames()
    }

    private fun open(screen: Class<*>) {
        drawer.closeDrawer(GravityCompat.START)
        startActivity(Intent(this, screen))
    }

    private fun getData() {
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val stringRequest: StringRequest =
            object : StringRequest(Method.POST, Con.DATA_API, Response.Listener { response ->
                try {
                    // A reply that is not JSON or lacks a data object throws JSONException, which
                    // is ignored, leaving stored values and the wallet text as they were; missing
                    // keys inside data come back from optString as empty text and are stored as
                    // such.
                    val data = JSONObject(response).getJSONObject("data")
                    val editor = pref.edit()
                    editor.putString("whatsapp", data.optString("whatsapp"))
                    editor.putString("status", data.optString("status"))
                    editor.putString("wallet", data.optString("wallet"))
                    editor.apply()
                    tvWallet.text = data.optString("wallet")
                } catch (e: JSONException) {
                }
            }, Response.ErrorListener {
            }) {
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    // The server is told who the user is only by the mobile number saved in
                    // preferences.
                    params["mobile"] = pref.getString("mobile", "").toString()
                    return params
                }
            }
        queue.add(stringRequest)
    }

    private fun getGames() {
        val queue = Con.stopWhenDone(Volley.newRequestQueue(applicationContext))
        val stringRequest: StringRequest =
            object : StringRequest(Method.POST, Con.GAMES_API, Response.Listener { response ->
                try {
                    // The spinner stops before parsing, so a malformed reply still ends the
                    // refresh.
                    swipeRefresh.isRefreshing = false
                    val jsonArray = JSONObject(response).getJSONArray("result")
                    list = ArrayList()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val gameModal = GameModal()
                        gameModal.gameName = jsonObject.optString("name")
                        gameModal.bajiNo = jsonObject.optString("baji")
                        gameModal.close = jsonObject.optString("close")
                        list.add(gameModal)
                    }
                    // The adapter and a one-column grid manager are set again on every reply.
                    gameRecycle.adapter = GameAdapter(list, this)
                    gameRecycle.layoutManager = GridLayoutManager(this, 1)
                } catch (e: JSONException) {
                }
            }, Response.ErrorListener { error ->
                swipeRefresh.isRefreshing = false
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
