/*
 * Tests Withdraw's request flow and the four payout-detail screens its icons open. Requests go
 * through request, and the results are read from field errors, dialogs, Backend's user map and its
 * withdrawals list. The payout screens are filled through update and checked against both Backend
 * and the myApp preferences. Each test first waits for the screen's initial backend load, such as
 * tvWithdrawMessage or the prefilled fields, before acting.
 */
package com.garririx

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.garririx.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Withdraw and the payout details it links to. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest : AppTest() {
    private fun request(withdraw: Withdraw, amount: String) {
        withdraw.findViewById<EditText>(R.id.amount).setText(amount)
        withdraw.findViewById<View>(R.id.btnWithdraw).performClick()
    }

    @Test
    fun withdrawChecksTheWalletAndRecordsTheRequest() {
        signIn()
        val withdraw = open(Withdraw::class.java)
        waitUntil { withdraw.findViewById<TextView>(R.id.tvWithdrawMessage).text.isNotEmpty() }
        // An empty amount stops at the field error, before any remark or fund check.
        request(withdraw, "")
        assertEquals("Amount is Required.", withdraw.findViewById<EditText>(R.id.amount).error)
        // Remark position 0 counts as no choice, so a dialog is shown instead.
        request(withdraw, "100")
        assertEquals("Select Remark First.", dialogMessage())
        // Position 1 is the remark recorded below as Paytm(Pay Through). The looper step after it
        // lets the selection listener run.
        withdraw.findViewById<Spinner>(R.id.spRemark).setSelection(1, false)
        waitUntil { true }
        // 999999 exceeds the 5000 wallet; the refusal dialog's positive button then starts Add.
        request(withdraw, "999999")
        waitUntil { dialogMessage() == "in sufficient Fund." }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        assertEquals(Add::class.java.name, next(withdraw)?.component?.className)
        request(withdraw, "100")
        waitUntil { dialogMessage() == "Withdraw request submitted" }
        // 5000 - 100 = 4900 once the request is accepted.
        assertEquals("4900", Backend.users()[active]!!["wallet"])
        assertEquals(mapOf("phone_number" to active, "amount" to "100", "remark" to "Paytm(Pay Through)"), Backend.list("withdrawals").last())
        // next() consumes each intent, so every icon's click is matched only against the screen it
        // starts.
        mapOf(R.id.ivPaytm to Paytm::class.java, R.id.ivPhonepe to Phonepe::class.java, R.id.ivGpay to GPay::class.java,
            R.id.ivAccount to Account::class.java).forEach { (id, screen) ->
            withdraw.findViewById<View>(id).performClick()
            assertEquals(screen.name, next(withdraw)?.component?.className)
        }
    }

    /** A finger's tap, which clicks only while the button is enabled; the click runs as on a device. */
    private fun tap(view: View) {
        // A real touch sequence is used instead of performClick, so a disabled button ignores it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWalletWithPaiseIsComparedAndADoubleTapWithdrawsOnce() {
        signIn()
        // 50.50 is below 100 even with its paise counted, so the first request is refused.
        Backend.users()[active]!!["wallet"] = "50.50"
        val withdraw = open(Withdraw::class.java)
        // A different non-zero remark from the first test; it passes the remark check here.
        withdraw.findViewById<Spinner>(R.id.spRemark).setSelection(2, false)
        waitUntil { withdraw.findViewById<TextView>(R.id.tvWithdrawMessage).text.isNotEmpty() }
        request(withdraw, "100")
        waitUntil { dialogMessage() == "in sufficient Fund." }
        // Clears the refusal dialog so that the later wait sees only dialogs raised after the
        // taps.
        ShadowDialog.reset()
        Backend.users()[active]!!["wallet"] = "5000"
        val withdrawals = Backend.list("withdrawals").size
        withdraw.findViewById<EditText>(R.id.amount).setText("100")
        tap(withdraw.findViewById(R.id.btnWithdraw))
        tap(withdraw.findViewById(R.id.btnWithdraw))
        // The wait also runs for at least 1.5 s, so a second request from the double tap would
        // have time to be recorded.
        val end = System.currentTimeMillis() + 1500
        waitUntil { dialogMessage() == "Withdraw request submitted" && System.currentTimeMillis() > end }
        // Exactly one new withdrawal and a single 100 deduction show that the second tap was
        // ignored.
        assertEquals(withdrawals + 1, Backend.list("withdrawals").size)
        assertEquals("4900", Backend.users()[active]!!["wallet"])
    }

    private fun update(screen: Activity, vararg fields: Pair<Int, String>) {
        fields.forEach { screen.findViewById<EditText>(it.first).setText(it.second) }
        // Each call sets its fields and then clicks update, so one step of the screen's validation
        // is checked at a time.
        screen.findViewById<View>(R.id.btnUpdate).performClick()
    }

    @Test
    fun payoutNumbersLoadAndSave() {
        signIn()
        // These are the stored numbers each payout screen must show once it has loaded.
        Backend.users()[active]!!.putAll(mapOf("gpay" to "9111111111", "paytm" to "9444444444", "phonepe" to "9555555555"))
        for ((screen, key) in listOf(GPay::class.java to "gpay", Paytm::class.java to "paytm", Phonepe::class.java to "phonepe")) {
            val payout = open(screen)
            val field = payout.findViewById<EditText>(R.id.etMobile)
            waitUntil { field.text.toString() == Backend.users()[active]!![key] }
            // A single space is rejected just like an empty field.
            update(payout, R.id.etMobile to " ")
            assertEquals("Required Field", field.error)
            update(payout, R.id.etMobile to "9666666666")
            // Success is detected through the preferences, which the screen writes under the same
            // key as the backend field.
            waitUntil { prefs().getString(key, "") == "9666666666" }
            assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast())
            assertEquals("9666666666", Backend.users()[active]!![key])
        }
    }

    @Test
    fun bankAccountLoadsChecksAndSaves() {
        signIn()
        Backend.users()[active]!!.putAll(mapOf("ac_number" to "1234567890", "bank" to "State Bank", "ifsc" to "SBIN0000001"))
        val account = open(Account::class.java)
        waitUntil { account.findViewById<EditText>(R.id.etIfsc).text.toString() == "SBIN0000001" }
        assertEquals("State Bank", account.findViewById<EditText>(R.id.etBank).text.toString())
        // With bank and account both blank, the bank error is asserted first; account and then
        // IFSC follow, one field at a time.
        update(account, R.id.etBank to "", R.id.etAccount to "")
        assertEquals("Required Field", account.findViewById<EditText>(R.id.etBank).error)
        update(account, R.id.etBank to "City Bank")
        assertEquals("Required Field", account.findViewById<EditText>(R.id.etAccount).error)
        update(account, R.id.etAccount to "555000111", R.id.etIfsc to "")
        assertEquals("Required Field", account.findViewById<EditText>(R.id.etIfsc).error)
        update(account, R.id.etIfsc to "CITY0000002")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Updated successfully" }
        // The new values must land in Backend, and the account number also in the ac_number
        // preference.
        assertEquals(listOf("555000111", "City Bank", "CITY0000002"), listOf("ac_number", "bank", "ifsc").map { Backend.users()[active]!![it] })
        assertEquals("555000111", prefs().getString("ac_number", ""))
    }
}
