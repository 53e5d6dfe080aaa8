/*
 * Hosts a web chat page in a WebView and connects the page's file inputs to the system file
 * picker. When the page asks for a file, onShowFileChooser answers any older pending callback with
 * null, keeps the new one in filePathCallback and launches the chooser intent through
 * fileChooserLauncher. The launcher's result handler answers the kept callback with the picked
 * URIs, or with null on cancel, and then clears it, so at most one request is pending. onDestroy
 * releases the WebView.
 */
package com.garririx

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class ChatSupport : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var ivBack: ImageView
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * registerForActivityResult has to run before the activity starts, so the launcher is created
     * as a property initializer.
     */
    private val fileChooserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val callback = filePathCallback ?: return@registerForActivityResult

            // A result that is not OK or has no data is answered with null, which the WebView
            // treats as a cancelled pick.
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                callback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode,
                        result.data
                    )
                )
            } else {
                callback.onReceiveValue(null)
            }
            // Clearing the callback after answering makes a later stray result return early.
            filePathCallback = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_support)
        webView = findViewById(R.id.webView)
        ivBack = findViewById(R.id.ivBack)

        ivBack.setOnClickListener {
            finish()
        }

        // WebView settings
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()

        // File upload support
        webView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {

                // An earlier pending callback is answered with null before it is replaced, so it
                // is not left waiting.
                this@ChatSupport.filePathCallback?.onReceiveValue(null)
                this@ChatSupport.filePathCallback = filePathCallback

                val intent = fileChooserParams.createIntent()
                return try {
                    fileChooserLauncher.launch(intent)
                    // Returning true tells the WebView that this code will answer the callback
                    // later.
                    true
                } catch (e: Exception) {
                    // If the launch fails, the callback is dropped and false is returned, telling
                    // the WebView that no chooser was shown.
                    this@ChatSupport.filePathCallback = null
                    false
                }
            }
        }

        webView.loadUrl("https://tawk.to/chat/YOUR_PROPERTY_ID/YOUR_WIDGET_ID")
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are freed while the
        // activity is torn down.
        webView.destroy()
        super.onDestroy()
    }
}
