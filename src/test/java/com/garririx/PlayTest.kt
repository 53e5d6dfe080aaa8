/*
 * Drives the betting screens end to end: SelectGame's round list leads to SelectType, which opens
 * NumberPlay or PanaPlay, where bids are staged into a cart, edited and submitted. Each test opens
 * its screen with the game name and baji extras and clicks views as a user would. It pumps the
 * main looper through waitUntil so that backend answers arrive. Results are checked in three
 * places: screen text, the intents the screens start, and the wallet and bids list held by
 * Backend. AppTest resets these to a 5000 wallet and no bids before each test.
 */
package com.garririx

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garririx.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From a game's rounds to bids recorded on the backend. */
@RunWith(RobolectricTestRunner::class)
class PlayTest : AppTest() {
    @Test
    fun openRoundsLeadToSelectTypeAndItsTwoBidScreens() {
        val select = open(SelectGame::class.java, "gameName" to "Kolkata")
        val rounds = select.findViewById<RecyclerView>(R.id.gameRecycle)
        // The rows come from a backend call, so the count is polled instead of being read right
        // after setup.
        waitUntil { (rounds.adapter?.itemCount ?: 0) == 2 }
        // Row 0 is a round whose result is already declared: it shows 140 - 5 and status CLOSE.
        val declared = row(rounds, 0)
        assertEquals("140 - 5", text(declared, R.id.tvResult))
        assertEquals("CLOSE", text(declared, R.id.tvStatus))
        declared.performClick()
        // Clicking a closed round starts nothing. next() returns null when no activity has been
        // started since its last call.
        assertNull(next(select))
        row(rounds, 1).performClick()
        // Row 1 is still open, so clicking it starts SelectType and passes that round's baji, here
        // 2.
        val type = next(select)!!
        assertEquals(SelectType::class.java.name, type.component?.className)
        assertEquals("2", type.getStringExtra("baji"))

        // SelectType is opened directly with the same extras instead of following the intent. Its
        // title joins them as name (baji).
        val selectType = open(SelectType::class.java, "gameName" to "Kolkata", "baji" to "2")
        assertEquals("Kolkata (2)", text(selectType.window.decorView, R.id.gameName))
        selectType.findViewById<View>(R.id.tvNumber).performClick()
        // next() removes each intent it returns, so each click below is checked against a fresh
        // intent.
        val number = next(selectType)!!
        assertEquals(NumberPlay::class.java.name, number.component?.className)
        assertEquals("Kolkata" to "2", number.getStringExtra("gameName") to number.getStringExtra("baji"))
        selectType.findViewById<View>(R.id.tvPana).performClick()
        assertEquals(PanaPlay::class.java.name, next(selectType)?.component?.className)
    }

    /**
     * Fills the pick and points fields and presses Submit. Depending on the input, this adds one
     * cart row, sets a field error or shows a dialog, as the tests below expect.
     */
    private fun stage(screen: android.app.Activity, pick: String, points: String) {
        screen.findViewById<EditText>(R.id.atNumber).setText(pick)
        screen.findViewById<EditText>(R.id.etPoints).setText(points)
        screen.findViewById<Button>(R.id.btnSubmit).performClick()
    }

    private fun deleteFirstRow(screen: android.app.Activity) {
        val list = screen.findViewById<NonScrolGridView>(R.id.list)
        // NonScrolGridView is not a RecyclerView, so the row view is built straight from its
        // adapter at position 0 and its delete control is clicked.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.tvDelete).performClick()
        // Deletion waits on a confirmation dialog; pressing its positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Even with a condition of true, waitUntil runs one 20 ms looper step, which lets work
        // posted by the dialog click finish.
        waitUntil { true }
    }

    /** Stages two bids, deletes the later one, submits, and returns the bid the backend recorded. */
    private fun playAndSubmit(screen: android.app.Activity, first: String, second: String): Map<String, Any?> {
        signIn()
        // The bid count taken before submitting lets the check below require exactly one new
        // record.
        val bids = Backend.list("bids").size
        stage(screen, first, "50")
        stage(screen, second, "20")
        // 50 + 20 = 70 points staged.
        assertEquals("70", text(screen.window.decorView, R.id.totalPt))
        // Row 0 is the newer 20-point bid, so removing it drops the total to 50.
        deleteFirstRow(screen)
        assertEquals("50", text(screen.window.decorView, R.id.totalPt))
        screen.findViewById<View>(R.id.btnSubmitFinal).performClick()
        waitUntil { dialogMessage() == "Bid placed successfully" }
        // A successful submit empties the cart, which resets the total to 00 and hides the final
        // submit button.
        assertEquals("00", text(screen.window.decorView, R.id.totalPt))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnSubmitFinal).visibility)
        // Only the 50 points left in the cart are charged: 5000 - 50 = 4950.
        assertEquals("4950", Backend.users()[active]!!["wallet"])
        assertEquals(bids + 1, Backend.list("bids").size)
        return Backend.list("bids").last()
    }

    @Test
    fun numberPlayRecordsADigitBid() {
        val play = open(NumberPlay::class.java, "gameName" to "Kolkata", "baji" to "2")
        val bid = playAndSubmit(play, "3", "7")
        // The first staged pick, 3 with 50 points, is the one kept; a digit bid stores NA as its
        // pana.
        assertEquals(listOf("Kolkata", "2", "3", "NA", "50"), listOf("name", "baji", "number", "pana", "points").map { bid[it] })
    }

    @Test
    fun panaPlayRecordsAPattiBid() {
        val play = open(PanaPlay::class.java, "gameName" to "Kolkata", "baji" to "2")
        assertEquals("Kolkata (2)", text(play.window.decorView, R.id.gameName))
        val list = play.findViewById<NonScrolGridView>(R.id.list)
        // This bid is staged before playAndSubmit signs in, and @Before cleared the preferences,
        // so a cart row is added here with no stored session.
        stage(play, "128", "50")
        // A pana row labels its pick as Patti.
        assertEquals("Patti: 128", text(list.adapter.getView(0, null, list), R.id.tvNumber))
        // The cart must be empty again, since playAndSubmit expects its two bids to total exactly
        // 70.
        deleteFirstRow(play)
        val bid = playAndSubmit(play, "128", "290")
        // For a pana bid the roles swap: number is NA and pana holds the pick.
        assertEquals(listOf("NA", "128", "50"), listOf("number", "pana", "points").map { bid[it] })
    }

    @Test
    fun pattiSuggestionsAreThe220OrderedTriples() {
        val play = open(PanaPlay::class.java, "gameName" to "Kolkata", "baji" to "2")
        // The samples fit three digits in non-decreasing order with 0 ranked above 9 (100, 290 and
        // 000 are in, 210 is out). Three-digit multisets drawn from 10 digits number C(12,3) =
        // 220.
        assertEquals(220, play.gameList.size)
        assertEquals(listOf("111", "128", "290", "100", "000").map { it in play.gameList }, List(5) { true })
        assertEquals(false, "210" in play.gameList)
    }

    @Test
    fun bidChecksShowFieldErrorsAndDialogs() {
        for (screen in listOf(NumberPlay::class.java, PanaPlay::class.java)) {
            // Prefs are cleared and the session is restored on each pass, while Backend state
            // carries over from the previous screen. The wallet is therefore set explicitly before
            // each check that depends on it.
            prefs().edit().clear().commit()
            signIn()
            val bids = Backend.list("bids").size
            val play = open(screen, "gameName" to "Kolkata", "baji" to "2")
            stage(play, "", "50")
            assertEquals("Select One", play.findViewById<EditText>(R.id.atNumber).error)
            stage(play, "5", "")
            assertEquals("Enter Points", play.findViewById<EditText>(R.id.etPoints).error)
            // 5 points is under the minimum of 10, so a dialog is shown and nothing is staged,
            // leaving the total at 00.
            stage(play, "5", "5")
            assertEquals("Minimum bid points 10 Maximum bid points 100", dialogMessage())
            assertEquals("00", text(play.window.decorView, R.id.totalPt))
            // A wallet of 10 against the 50-point cart makes the final submit fail its fund check
            // without recording a bid.
            Backend.users()[active]!!["wallet"] = "10"
            stage(play, "5", "50")
            play.findViewById<View>(R.id.btnSubmitFinal).performClick()
            waitUntil { dialogMessage() == "Insufficient Fund." }
            assertEquals(bids, Backend.list("bids").size)
            // A wallet with paise passes the check; a failed submit is reported and the cart stays.
            Backend.users()[active]!!["wallet"] = "500.50"
            // With set-number.php listed under down, the submit request is expected to fail and
            // show a toast containing ClientError. startBackend removes this entry before each
            // test.
            Backend.start()["down"] = "set-number.php"
            play.findViewById<View>(R.id.btnSubmitFinal).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast()?.contains("ClientError") == true }
            assertEquals("50", text(play.window.decorView, R.id.totalPt))
            // Cleared so the second screen's waits cannot match the first screen's dialog or
            // toast.
            ShadowDialog.reset()
            ShadowToast.reset()
        }
    }
}
