/*
 * Shows a result chart for one game: the game name arrives as the gameName extra, is shown in the
 * header, then URL-encoded and appended as a query parameter to the chart page loaded into the
 * WebView. The locale is applied in attachBaseContext from the stored language before any view
 * exists.
 */
package com.garririx

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garririx.databinding.ActivityResultChartBinding
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ResultChart : AppCompatActivity() {
    private lateinit var binding: ActivityResultChartBinding
    lateinit var gameName: String
    override fun attachBaseContext(newBase: Context) {
        val prefs   = newBase.getSharedPreferences("myApp", MODE_PRIVATE)
        val langCode = prefs.getString("lang", "en") ?: "en"
        val context = LocaleHelper.setLocale(newBase, langCode)
        super.attachBaseContext(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }

        gameName = intent.getStringExtra("gameName").toString()
        binding.gameName.text = gameName


        // URL-encoding makes the name safe inside a query string, e.g. Main Day becomes Main+Day;
        // on failure the trace is printed and no game name is sent.
        val gameNameEncoded = try {
            URLEncoder.encode(gameName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }

        val url = "https://api.example/application_api/result-chart.php?game_name=$gameNameEncoded"
        binding.wvResult.loadUrl(url)


    }
}
