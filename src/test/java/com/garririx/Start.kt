package com.garririx

import android.app.Activity
import android.os.Looper
import com.garririx.backend.Backend
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=Start): brings up the backend
 * stand-in, launches the manifest's launcher activity, lets the splash run and prints where it leads.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun launch() {
        // Start does not extend AppTest, so the backend is brought up here and nothing is reset.
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        // Taken from the manifest, so this follows whichever activity is declared launcher.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        println("Started ${splash.javaClass.simpleName}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        println("The splash led to ${shadowOf(splash).nextStartedActivity?.component?.shortClassName}")
    }
}
