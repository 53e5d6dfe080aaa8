/*
 * Opens a payment page in a WebView, building its URL from the amount extra and the mobile number
 * stored in the myApp preferences. A WebViewClient watches navigations and shows a success toast
 * when a URL mentions payment-success.
 */
package com.garririx

import android.content.SharedPreferences
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class SmePay : AppCompatActivity() {
    lateinit var webView: WebView
    lateinit var pref :  SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sme_pay)

        webView = findViewById<WebView>(R.id.webView)
        pref =  getSharedPreferences("myApp", MODE_PRIVATE)

        val mobile = pref.getString("mobile" , "")

        val url = "https://api.example/application_api/create_payment.php?amount=${intent.getStringExtra("amount")}&mobile=$mobile"
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Returning false keeps every navigation inside this WebView. The toast is only a
            // notice and the page keeps loading, so a redirect to .../payment-success?id=7 both
            // shows the toast and loads.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                if (url.contains("payment-success"))
                {
                    Toast.makeText(this@SmePay , "Payment Successful" , Toast.LENGTH_LONG).show()
                }

                return false // Let WebView load normally
            }
        }

        webView.loadUrl(url)
    }
}
