/*
 * Lets the user pick one of three app languages and keeps the choice in the "myApp" preferences
 * under "lang". Tapping a radio button only changes selectedLang in memory. Nothing is saved until
 * Update is pressed, which stores the code, applies it through LocaleHelper and restarts
 * navigation in a fresh task. That goes to Register when no "mobile" is stored and to MainActivity
 * otherwise. attachBaseContext reads the same key, so this screen opens in the saved language.
 */
package com.garririx

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity

class Language : AppCompatActivity() {
    private lateinit var radioGroup: RadioGroup
    private lateinit var btnUpdate: Button
    /**
     * Starts as "en" but onCreate replaces it with the saved code, so pressing Update without
     * touching a radio button saves the current language again.
     */
    private var selectedLang = "en"

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        btnUpdate =findViewById(R.id.btnUpdate)
        radioGroup = findViewById(R.id.radioGroup)
        var ivBack=findViewById<ImageView>(R.id.ivBack)

        // Show previously selected language
        val savedLang = getSavedLanguage(this)
        selectedLang = savedLang

        // A saved code other than en, hi or bn leaves every button unchecked, while selectedLang
        // still holds that code and would be saved again on Update.
        when (savedLang) {
            "en" -> findViewById<RadioButton>(R.id.rbEn).isChecked = true
            "hi" -> findViewById<RadioButton>(R.id.rbHi).isChecked = true
            "bn" -> findViewById<RadioButton>(R.id.rbBn).isChecked = true
        }

        btnUpdate.setOnClickListener {
            saveLanguage(this, selectedLang)
            LocaleHelper.setLocale(this, selectedLang)

            val pref: SharedPreferences =getSharedPreferences("myApp", MODE_PRIVATE)
            // A missing "mobile" reads as "0" here, so a user who never logged in is sent to
            // Register.
            if(pref.getString("mobile","0")=="0") {
                val intent = Intent(this, Register::class.java)
                // Clearing the task removes this screen and any older activities, so the next
                // screen starts fresh and Back cannot return here.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }else{
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
        ivBack.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("UseKtx")
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton && view.isChecked) {
            // Only a checked RadioButton changes the choice; any id other than the three known
            // buttons falls back to "en".
            selectedLang = when (view.id) {
                R.id.rbEn -> "en"
                R.id.rbHi -> "hi"
                R.id.rbBn -> "bn"
                else -> "en"
            }
        }
    }

    private fun saveLanguage(context: Context, langCode: String) {
        val prefs = context.getSharedPreferences("myApp", Context.MODE_PRIVATE)
        prefs.edit().putString("lang", langCode).apply()
    }

    private fun getSavedLanguage(context: Context): String {
        val prefs = context.getSharedPreferences("myApp", Context.MODE_PRIVATE)
        return prefs.getString("lang", "en") ?: "en"
    }

    override fun attachBaseContext(newBase: Context) {
        val lang = getSavedLanguage(newBase)
        val context = LocaleHelper.setLocale(newBase, lang)
        super.attachBaseContext(context)
    }
}
