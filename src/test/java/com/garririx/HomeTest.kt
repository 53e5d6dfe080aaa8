/*
 * Robolectric tests for the Home screen after signIn: loading the wallet and games,
 * pull-to-refresh, opening games, the drawer's links and logout. home() waits for both the wallet
 * text and at least one game row, so each test starts from a loaded screen. Navigation is checked
 * through the class name of the intent that next returns after each click.
 */
package com.garririx

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garririx.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {
    private fun home(): Home {
        signIn()
        val home = open(Home::class.java)
        waitUntil { home.findViewById<TextView>(R.id.tvWallet).text.isNotEmpty() }
        // itemCount ?: 0 treats a missing adapter as empty, so polling goes on until one is set
        // and has rows.
        waitUntil { (games(home).adapter?.itemCount ?: 0) > 0 }
        return home
    }

    private fun games(home: Home) = home.findViewById<RecyclerView>(R.id.gameRecycle)

    @Test
    fun showsWalletAndGamesAndOpensAnOpenGame() {
        val home = home()
        assertEquals("5000", home.findViewById<TextView>(R.id.tvWallet).text.toString())
        assertEquals("5000", prefs().getString("wallet", ""))
        assertEquals("9876543210", prefs().getString("whatsapp", ""))
        // Changes the wallet on the backend, so only a refresh can make the new value show.
        Backend.users()[active]!!["wallet"] = "4321"
        pull(home.findViewById(R.id.swipeRefresh))
        waitUntil { home.findViewById<TextView>(R.id.tvWallet).text.toString() == "4321" }
        val open = row(games(home), 0)
        assertEquals("Kolkata", text(open, R.id.tvGame))
        assertEquals("Betting OPEN", text(open, R.id.tvStatus))
        // The second row is a closed game, and clicking it must start nothing.
        val closed = row(games(home), 1)
        assertEquals("BETTING CLOSE", text(closed, R.id.tvStatus))
        closed.performClick()
        assertNull(next(home))
        open.performClick()
        val intent = next(home)!!
        assertEquals(SelectGame::class.java.name, intent.component?.className)
        assertEquals("Kolkata", intent.getStringExtra("gameName"))
        // The play button on the open row leads to the same SelectGame screen as clicking the row.
        open.findViewById<View>(R.id.btnPlay).performClick()
        assertEquals(SelectGame::class.java.name, next(home)?.component?.className)
    }

    @Test
    fun drawerAndShortcutsOpenTheirScreens() {
        val home = home()
        val screens = mapOf(R.id.llAdd to Add::class.java, R.id.llWithdraw to Withdraw::class.java,
            R.id.sideAdd to Add::class.java, R.id.sideBids to BidHistory::class.java, R.id.sideChart to Chart::class.java,
            R.id.sideLanguage to Language::class.java, R.id.sideRates to Rates::class.java,
            R.id.sideWins to WinHistory::class.java, R.id.sideWithdraw to Withdraw::class.java)
        // Opens the drawer before reading its user name and mobile labels.
        home.findViewById<View>(R.id.ivMenu).performClick()
        assertEquals("Player", home.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals(active, home.findViewById<TextView>(R.id.tvMobile).text.toString())
        // screens is a map, so each id is clicked once, and its intent is checked before the next
        // click.
        screens.forEach { (id, screen) ->
            home.findViewById<View>(id).performClick()
            assertEquals(screen.name, next(home)?.component?.className)
        }
    }

    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        val home = home()
        // Logout must start Login, remove mobile and status from prefs, and finish Home.
        home.findViewById<View>(R.id.sideLogout).performClick()
        assertEquals(Login::class.java.name, next(home)?.component?.className)
        assertNull(prefs().getString("mobile", null))
        assertNull(prefs().getString("status", null))
        assertEquals(true, home.isFinishing)
    }
}
