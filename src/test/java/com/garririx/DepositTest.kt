/*
 * Robolectric tests for the Add deposit screen under each gateway value the backend settings
 * return. The UPI and PayU libraries answer from static switches that the tests flip. add signs
 * in, sets the gateway and opens Add, then waits for the minimum label before any clicks.
 * depositRecorded checks that a paid deposit adds one record, raises the wallet from its starting
 * 5000 and finishes the screen. @After puts both switches back to unpaid, so no test inherits a
 * success.
 */
package com.garririx

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garririx.backend.Backend
import com.payu.checkoutpro.PayUCheckoutPro
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Add: limits, each gateway branch, and the admin's contact buttons. */
@RunWith(RobolectricTestRunner::class)
class DepositTest : AppTest() {
    @After
    fun unpaid() {
        EasyUpiPayment.answer = TransactionStatus.FAILURE
        PayUCheckoutPro.paid = false
    }

    private fun add(gateway: String): Add {
        signIn()
        Backend.settings()["gateway"] = gateway
        val add = open(Add::class.java)
        // No clicks happen until tvMin has text.
        waitUntil { add.findViewById<TextView>(R.id.tvMin).text.isNotEmpty() }
        return add
    }

    private fun deposit(add: Add, amount: String) {
        add.findViewById<EditText>(R.id.amount).setText(amount)
        add.findViewById<View>(R.id.btnAdd).performClick()
    }

    private fun depositRecorded(add: Add, amount: String): Map<String, Any?> {
        val before = Backend.list("deposits").size
        deposit(add, amount)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Deposit successful" }
        assertEquals(before + 1, Backend.list("deposits").size)
        // Expected wallet is 5000 plus the amount, as a string; for example, "1000" gives "6000".
        assertEquals((5000 + amount.toInt()).toString(), Backend.users()[active]!!["wallet"])
        assertTrue(add.isFinishing)
        return Backend.list("deposits").last()
    }

    @Test
    fun upiPaymentIsSavedOnlyWhenPaid() {
        val add = add("0")
        assertEquals("Min Deposit: 100", text(add.window.decorView, R.id.tvMin))
        val ticker = listOf(R.id.tvName, R.id.tvAmount, R.id.tvTime).map { text(add.window.decorView, it) }
        // The ticker must match some offerList entry, shown as name, ₹amount and "N sec ago" built
        // from its minutes field.
        assertTrue(add.offerList.any { ticker == listOf(it.name, "₹${it.amount}", "${it.minutes} sec ago") })
        // This preset fills the amount field with 1000.
        add.findViewById<View>(R.id.tv3).performClick()
        assertEquals("1000", add.findViewById<EditText>(R.id.amount).text.toString())
        val before = Backend.list("deposits").size
        add.findViewById<View>(R.id.btnAdd).performClick()
        // With answer still FAILURE, the UPI result shows "Failed" and no deposit is saved.
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
        assertEquals(before, Backend.list("deposits").size)
        EasyUpiPayment.answer = TransactionStatus.SUCCESS
        // Payment now succeeds, but deposit.php is marked down, so saving fails with a ClientError
        // toast and the screen stays open.
        Backend.start()["down"] = "deposit.php"
        add.findViewById<View>(R.id.btnAdd).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "com.android.volley.ClientError" }
        assertEquals(false, add.isFinishing)
        Backend.start().remove("down")
        // UPI deposits record trans_detail starting with "Other&&&&TID".
        assertTrue(depositRecorded(add, "1000")["trans_detail"].toString().startsWith("Other&&&&TID"))
    }

    @Test
    fun payUShowsItsResultAndSavesAPaidPayment() {
        val add = add("1")
        deposit(add, "500")
        // With paid false, a dialog shows PayU's data, whose JSON has status failure.
        assertTrue(dialogMessage()!!.startsWith("PayU's Data: "))
        assertTrue(dialogMessage()!!.contains("\"status\":\"failure\""))
        PayUCheckoutPro.paid = true
        assertTrue(depositRecorded(add, "500")["trans_detail"].toString().startsWith("Payu&&&&"))
    }

    @Test
    fun otherGatewaysOpenTheirScreens() {
        var add = add("2")
        deposit(add, "700")
        var intent = next(add)!!
        // Gateway "2" opens SmePay and passes the amount as a string extra.
        assertEquals(SmePay::class.java.name to "700", intent.component?.className to intent.getStringExtra("amount"))
        add = add("-1")
        deposit(add, "800")
        intent = next(add)!!
        // Gateway "-1" leads to QrPaymentActivity, with amount, UPI id and merchant name as
        // extras.
        assertEquals(QrPaymentActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("800", "merchant@upi", "Garririx Games"), listOf("amount", "upiId", "merchantName").map { intent.getStringExtra(it) })
    }

    @Test
    fun amountChecks() {
        val add = add("0")
        // Empty input sets an error on the field; 50 and 60000 fall outside 100 to 50000 and get a
        // dialog instead.
        deposit(add, "")
        assertEquals("Required !", add.findViewById<EditText>(R.id.amount).error)
        deposit(add, "50")
        assertEquals("Amount should be between 100 and 50000", dialogMessage())
        deposit(add, "60000")
        assertEquals("Amount should be between 100 and 50000", dialogMessage())
    }

    @Test
    fun whatsAppAndCallReachTheBackendsNumber() {
        signIn()
        val home = open(Home::class.java)
        // Waits until Home has stored a whatsapp number, which the contact buttons later use.
        waitUntil { prefs().getString("whatsapp", "") != "" }
        home.findViewById<View>(R.id.llAdd).performClick()
        val add = open(Add::class.java)
        // Registers a package named com.whatsapp with the shadow package manager before the
        // WhatsApp button is clicked.
        shadowOf(add.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        add.findViewById<View>(R.id.btnWhatsapp).performClick()
        val chooser = next(add)!!
        // The WhatsApp intent arrives wrapped in a chooser's EXTRA_INTENT.
        val whatsapp = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp" to "https://api.whatsapp.com/send?phone=+919876543210", whatsapp.`package` to whatsapp.dataString)
        add.findViewById<View>(R.id.btnCall).performClick()
        // Dials the same number, with a space after the country code.
        assertEquals("tel:+91 9876543210", next(add)?.dataString)
    }
}
