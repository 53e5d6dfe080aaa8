package com.garririx

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.garririx.backend.Backend
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What every test shares: the backend stand-in up, an empty "myApp" store, and Volley waits. */
abstract class AppTest {
    val active = "9111111111"

    @Before
    fun startBackend() {
        Backend.start()
        prefs().edit().clear().commit()
    }

    fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("myApp", 0)

    /** Stores the session a sign-in leaves behind. */
    fun signIn(mobile: String = active, status: String = "1") {
        prefs().edit().putString("mobile", mobile).putString("status", status).putString("name", "Player").commit()
    }

    fun <T : Activity> open(screen: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
