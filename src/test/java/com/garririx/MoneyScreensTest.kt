/*
 * Robolectric tests for the screens a deposit can lead to: the QR payment screen, the SmePay web
 * page and chat support. decode reads a bitmap's pixels into ZXing and returns the QR text, so the
 * QR on screen, the shared cache file and the gallery copy are each compared with the same UPI
 * link. The web screens are checked through Robolectric's WebView shadow: the URL loaded, the
 * client's handling of a success URL and the chrome client's file chooser.
 */
package com.garririx

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The QR payment, SmePay and support screens that deposits lead to. */
@RunWith(RobolectricTestRunner::class)
class MoneyScreensTest : AppTest() {
    /**
     * Copies ARGB pixels row by row (stride = width) into one array. RGBLuminanceSource turns them
     * into luminance, and HybridBinarizer thresholds them for the reader, which throws if it finds
     * no code.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun qrShowsTheUpiLinkAndSharesAndSavesIt() {
        val qr = open(QrPaymentActivity::class.java, "amount" to "800", "upiId" to "merchant@upi", "merchantName" to "Garririx Games")
        // Expected link: the payee, name and amount from the extras, the name's spaces encoded as
        // +, and INR as currency.
        val link = "upi://pay?pa=merchant@upi&pn=Garririx+Games&am=800&cu=INR&tn=pay+for+tour+activitys"
        assertEquals(link, decode((qr.findViewById<ImageView>(R.id.imageQr).drawable as BitmapDrawable).bitmap))

        qr.findViewById<android.view.View>(R.id.btnShare).performClick()
        val share = next(qr)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share intent is wrapped in a chooser, and its stream is a content URI for
        // images/qr.png, the cache file decoded next.
        assertEquals("content://com.garririx.provider/images/qr.png", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertEquals(link, decode(BitmapFactory.decodeFile(File(qr.cacheDir, "images/qr.png").path)))
        val gallery = ByteArrayOutputStream()
        // Sets the insert id so the gallery insert resolves to the URI registered on the next
        // line, whose stream collects the saved bytes.
        shadowOf(qr.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(qr.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        qr.findViewById<android.view.View>(R.id.btnDownload).performClick()
        assertEquals("QR Saved to Gallery", ShadowToast.getTextOfLatestToast())
        assertEquals(link, decode(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())))
        qr.findViewById<android.view.View>(R.id.ivSupport).performClick()
        assertEquals(ChatSupport::class.java.name, next(qr)?.component?.className)
    }

    @Test
    fun smePayLoadsThePaymentPageAndToastsOnSuccess() {
        signIn()
        val pay = open(SmePay::class.java, "amount" to "700")
        val web = pay.findViewById<WebView>(R.id.webView)
        // lastLoadedUrl is the address the screen passed to the WebView.
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("https://api.example/application_api/create_payment.php?amount=700&mobile=$active", url)
        // Before any payment, the page at that URL must report "not paid".
        assertTrue(URL(url).readText().contains("not paid"))
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://api.example/payment-success?id=1")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A payment-success URL is not overridden (false, so the WebView still loads it), but it
        // raises the success toast.
        assertEquals(false, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        assertEquals("Payment Successful", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chatSupportLoadsTheChatAndOpensAFilePicker() {
        val chat = open(ChatSupport::class.java)
        val web = chat.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://tawk.to/chat/"))
        var answered = false
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        // Returning true means the screen has taken the callback and will answer it; it then
        // starts a GET_CONTENT picker.
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { answered = it == null }, params))
        val picker = next(chat)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // Reading a picked file's result needs a real WebView; a cancelled pick is answered without one.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_CANCELED, null)
        // The cancelled pick must answer the callback with null.
        assertTrue(answered)
    }
}
