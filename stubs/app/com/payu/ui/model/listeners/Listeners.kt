// Part of the PayU CheckoutPro stand-in (see PayUCheckoutPro.kt): the listeners Add implements.
package com.payu.ui.model.listeners

import android.webkit.WebView
import com.payu.base.models.ErrorResponse

interface PayUHashGenerationListener {
    fun onHashGenerated(map: HashMap<String, String>)
}

interface PayUCheckoutProListener {
    fun onPaymentSuccess(response: Any)
    fun onPaymentFailure(response: Any)
    fun onPaymentCancel(isTxnInitiated: Boolean)
    fun onError(errorResponse: ErrorResponse)
    fun generateHash(valueMap: HashMap<String, String>, hashGenerationListener: PayUHashGenerationListener)
    fun setWebViewProperties(webView: WebView?, bank1: Any?)
}
