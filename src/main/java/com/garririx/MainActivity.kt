/*
 * Splash screen that waits three seconds and then routes on the "mobile" and "status" values Login
 * stores in "myApp". With no stored mobile it opens language selection. Otherwise a status of "0"
 * opens Chart and any other value opens Home, and each branch finishes this screen.
 */
package com.garririx

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

@SuppressLint("CustomSplashScreen")
class MainActivity : AppCompatActivity() {
    private lateinit var pref: SharedPreferences
    @SuppressLint("UseKtx")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        pref = getSharedPreferences("myApp", MODE_PRIVATE)
        // The handler runs the routing on the UI thread after 3000 ms without blocking onCreate.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
           // A missing mobile defaults to "" here, while a missing status below defaults to "0"
           // and therefore opens Chart.
           if(pref.getString("mobile","")==""){
               startActivity(Intent(this, com.garririx.Language::class.java))
               finish()
           }else {
               if (pref.getString("status", "0") == "0") {
                   startActivity(Intent(this, Chart::class.java))
                   finish()
               } else {
                   startActivity(Intent(this, Home::class.java))
                   finish()
               }
           }
        }, 3000)
    }

    override fun attachBaseContext(newBase: Context) {
        val lang = getSavedLanguageFromPrefs(newBase)
        val context = LocaleHelper.setLocale(newBase, lang)
        super.attachBaseContext(context)
    }

    fun getSavedLanguageFromPrefs(context: Context): String {
        val prefs = context.getSharedPreferences("myApp", Context.MODE_PRIVATE)
        return prefs.getString("lang", "en") ?: "en"
    }
}
