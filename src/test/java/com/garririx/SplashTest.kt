/*
 * Checks where the splash MainActivity sends the user for each stored session: Language with none,
 * Chart for status 0 and Home for status 1. landing builds a fresh MainActivity each time, so each
 * assertion sees only that launch.
 */
package com.garririx

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTest() {
    private fun landing(): String? {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        return next(splash)?.component?.className
    }

    @Test
    fun routesBySession() {
        assertEquals(Language::class.java.name, landing())
        signIn(status = "0")
        assertEquals(Chart::class.java.name, landing())
        signIn(status = "1")
        assertEquals(Home::class.java.name, landing())
    }
}
