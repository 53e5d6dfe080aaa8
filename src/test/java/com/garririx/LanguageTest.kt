/*
 * One Robolectric test picks Hindi and checks that "lang" is saved and that Register's button text
 * is translated. With Hindi set, game status still reads "Betting OPEN", and the bid history date
 * still matches a dd-dd-dddd pattern. Reopening Language shows Hindi checked; switching to Bengali
 * goes to MainActivity and translates Register again.
 */
package com.garririx

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageTest : AppTest() {
    @Test
    fun hindiShowsOnEveryScreenAndGamesStayOpen() {
        val language = open(Language::class.java)
        language.findViewById<View>(R.id.rbHi).performClick()
        language.findViewById<View>(R.id.btnUpdate).performClick()
        assertEquals("hi", prefs().getString("lang", ""))
        // The first choice leads to Register.
        assertEquals(Register::class.java.name, next(language)?.component?.className)
        assertEquals("रजिस्टर करें", open(Register::class.java).findViewById<Button>(R.id.btnRegister).text.toString())

        signIn()
        val home = open(Home::class.java)
        val games = home.findViewById<RecyclerView>(R.id.gameRecycle)
        waitUntil { (games.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Betting OPEN", text(row(games, 0), R.id.tvStatus))
        // Only the shape of the date is checked (two digits, two digits, four digits, dash
        // separated), not its value.
        assertTrue(Regex("\\d\\d-\\d\\d-\\d{4}").matches(text(open(BidHistory::class.java).window.decorView, R.id.tvCalendar)))

        val again = open(Language::class.java)
        // The saved language is shown checked when the screen opens again.
        assertTrue(again.findViewById<android.widget.RadioButton>(R.id.rbHi).isChecked)
        again.findViewById<View>(R.id.rbBn).performClick()
        again.findViewById<View>(R.id.btnUpdate).performClick()
        // A later change leads to MainActivity, not Register as on the first choice.
        assertEquals(MainActivity::class.java.name, next(again)?.component?.className)
        assertEquals("নিবন্ধন করুন", open(Register::class.java).findViewById<Button>(R.id.btnRegister).text.toString())
    }
}
