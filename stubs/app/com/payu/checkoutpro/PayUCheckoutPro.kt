// Stand-in for PayU CheckoutPro, whose only served version neither fits Add's calls nor passes
// aapt1: only the members Add calls. No payment page opens; the checkout asks the listener for the
// payment hash and, once it arrives, reports the payment unpaid, unless a test has set paid itself.
package com.payu.checkoutpro

import android.app.Activity
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import org.json.JSONObject

object PayUCheckoutPro {
    /** Whether the next payment succeeds; only a test sets it. */
    @JvmStatic
    var paid = false

    @JvmStatic
    fun open(activity: Activity, params: PayUPaymentParams, config: PayUCheckoutProConfig, listener: PayUCheckoutProListener) {
        val f = params.fields
        val udf = (1..5).joinToString("|") { params.additionalParams["udf$it"].orEmpty() }
        val hashString = listOf(f["key"], f["txnid"], f["amount"], f["productinfo"], f["firstname"], f["email"])
            .joinToString("|") { it.orEmpty() } + "|$udf||||||"
        val request = hashMapOf("hashName" to "payment_hash", "hashString" to hashString)
        listener.generateHash(request, object : PayUHashGenerationListener {
            override fun onHashGenerated(map: HashMap<String, String>) {
                val hash = map["payment_hash"]
                if (hash.isNullOrEmpty()) {
                    listener.onError(ErrorResponse("Hash not generated"))
                    return
                }
                val payuResponse = JSONObject().put("txnid", f["txnid"]).put("amount", f["amount"])
                    .put("status", if (paid) "success" else "failure").put("hash", hash).toString()
                val response = hashMapOf<String, Any>("payuResponse" to payuResponse,
                    "merchantResponse" to "merchant: ${config.merchantName}")
                if (paid) listener.onPaymentSuccess(response) else listener.onPaymentFailure(response)
            }
        })
    }
}
