/*
 * Lets the user choose between number and pana play for one game session. The gameName and baji
 * extras are read once in onCreate, shown together in the header (for example Main (Open)) and
 * forwarded unchanged to NumberPlay or PanaPlay.
 */
package com.garririx

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garririx.databinding.ActivitySelectTypeBinding

class SelectType : AppCompatActivity() {
    private lateinit var binding: ActivitySelectTypeBinding
    private lateinit var  gameName:String
    private lateinit var  baji:String
    override fun attachBaseContext(newBase: Context) {
        val prefs   = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val langCode = prefs.getString("lang", "en") ?: "en"
        val context = LocaleHelper.setLocale(newBase, langCode)
        super.attachBaseContext(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // toString on a missing extra yields the text null, so both lateinit fields are always set
        // before the click listeners can read them.
        gameName = intent.getStringExtra("gameName").toString()
        baji = intent.getStringExtra("baji").toString()

        binding.gameName.text = gameName + " (" +  baji + ")"

        binding.ivBack.setOnClickListener {
            finish()
        }
        // Each tap starts a new screen without finishing this one, so pressing back returns here.
        binding.tvNumber.setOnClickListener {
            val intent = Intent(this ,NumberPlay::class.java)
            intent.putExtra("baji" , baji)
            intent.putExtra("gameName" , gameName)
            startActivity(intent)
        }
        binding.tvPana.setOnClickListener {
            val intent = Intent(this ,PanaPlay::class.java)
            intent.putExtra("baji" , baji)
            intent.putExtra("gameName" , gameName)
            startActivity(intent)
        }



    }
}
