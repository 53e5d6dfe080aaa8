/*
 * Checks the screens that show outcomes rather than take bids: Chart and the ResultChart web page
 * it opens, BidHistory and WinHistory filtered by date, and Rates. The history tests seed bids
 * directly into Backend's bids list for the active number, dated today for Kolkata baji 1. They
 * then use rows to wait until the RecyclerView holds the expected count. Both history tests end
 * with pickDate, which picks a day with no bids and requires the list to empty.
 */
package com.garririx

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garririx.backend.Backend
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Result charts, bid and win history, rates. */
@RunWith(RobolectricTestRunner::class)
class ResultsTest : AppTest() {
    /**
     * This is the same dd-MM-yyyy form that the seeded bids carry and that tvCalendar shows by
     * default, so the history screens' default day matches them.
     */
    private val today = SimpleDateFormat("dd-MM-yyyy").format(Date())

    private fun bid(number: String, pana: String, points: String) {
        // Ids follow the list size, so the first bid seeded in a test gets id 1, since
        // startBackend clears the list.
        Backend.list("bids").add(hashMapOf("id" to "${Backend.list("bids").size + 1}", "mobile" to active,
            "name" to "Kolkata", "baji" to "1", "number" to number, "pana" to pana, "points" to points, "date" to today))
    }

    private fun rows(screen: android.app.Activity, count: Int): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.rvHistory)
        // Polls until exactly count rows are bound; any other final count ends in waitUntil's 15 s
        // timeout.
        waitUntil { list.adapter?.itemCount == count }
        return list
    }

    @Test
    fun chartOpensTheResultPageOfAGame() {
        // SplashTest shows that status 0 lands on Chart. Here it makes the back button finish
        // Chart without opening another screen.
        signIn("9000000000", status = "0")
        val chart = open(Chart::class.java)
        val games = chart.findViewById<RecyclerView>(R.id.gameRecycle)
        waitUntil { (games.adapter?.itemCount ?: 0) == 2 }
        val swipe = chart.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The refresh listener is called directly, so the wait below checks that the screen itself
        // stops the spinner.
        pull(swipe)
        waitUntil { !swipe.isRefreshing }
        row(games, 0).performClick()
        val intent = next(chart)!!
        assertEquals(ResultChart::class.java.name, intent.component?.className)
        val result = open(ResultChart::class.java, "gameName" to intent.getStringExtra("gameName")!!)
        val url = shadowOf(result.findViewById<WebView>(R.id.wvResult)).lastLoadedUrl
        // The chart URL carries the clicked row's game name as its game_name query parameter.
        assertEquals("https://api.example/application_api/result-chart.php?game_name=Kolkata", url)
        // The page text includes 140 - 5, the result PlayTest sees on Kolkata's declared round.
        assertTrue(URL(url).readText().contains("140 - 5"))
        chart.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(chart.isFinishing)
        assertNull(next(chart))
        // With status 1, the same back button starts Home instead.
        signIn()
        chart.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(Home::class.java.name, next(chart)?.component?.className)
    }

    @Test
    fun bidHistoryListsTheDaysBidsAndReloadsByDate() {
        signIn()
        bid("3", "NA", "40")
        bid("NA", "128", "30")
        val history = open(BidHistory::class.java)
        assertEquals(today, text(history.window.decorView, R.id.tvCalendar))
        val list = rows(history, 2)
        // Row 0 is the digit bid that was seeded first.
        assertEquals(listOf("1", "3", today, "40"), listOf(R.id.tvBaji, R.id.tvDigit, R.id.tvDate, R.id.tvPoints).map { text(row(list, 0), it) })
        // For the pana bid, tvDigit shows the pana because its number is NA.
        assertEquals("128", text(row(list, 1), R.id.tvDigit))
        pickDate(history)
    }

    /** Picks 2 January 2020, when nobody bid, and waits for the emptied list. */
    private fun pickDate(history: android.app.Activity) {
        history.findViewById<View>(R.id.tvCalendar).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate's month is zero-based, so 0 is January.
        picker.updateDate(2020, 0, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { text(history.window.decorView, R.id.tvCalendar) == "02-01-2020" }
        rows(history, 0)
    }

    @Test
    fun winHistoryShowsWonBidsWithTheirAmount() {
        signIn()
        bid("5", "NA", "20")
        bid("3", "NA", "20")
        bid("NA", "140", "10")
        val history = open(WinHistory::class.java)
        val wins = rows(history, 2)
        // Digit 5 and patti 140 fit the declared result 140 - 5, so the digit 3 bid is not listed.
        // 20 points at ₹95 per ₹10 wins 190, and 10 points at ₹1400 per ₹10 wins 1400, matching
        // the rates checked below.
        assertEquals(listOf("5", "20", "190"), listOf(R.id.tvDigit, R.id.tvPoints, R.id.tvWon).map { text(row(wins, 0), it) })
        assertEquals(listOf("140", "1400"), listOf(R.id.tvDigit, R.id.tvWon).map { text(row(wins, 1), it) })
        pickDate(history)
    }

    @Test
    fun ratesShowDigitAndPattiRates() {
        val rates = open(Rates::class.java)
        val digit = rates.findViewById<TextView>(R.id.digitRate)
        // Rates arrive asynchronously, so the text is polled before it is read.
        waitUntil { digit.text.isNotEmpty() }
        assertEquals("₹10 ka ₹95", digit.text.toString())
        assertEquals("₹10 ka ₹1400", text(rates.window.decorView, R.id.pattiRate))
    }
}
