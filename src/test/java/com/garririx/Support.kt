package com.garririx

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garririx.backend.Backend
import java.time.Duration
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What every test shares: the backend stand-in up, an empty "myApp" store, and Volley waits. */
abstract class AppTest {
    val active = "9111111111"

    @Before
    fun startBackend() {
        Backend.start()
        // The balance the tests subtract from: 4950 after a 50-point bid, 4900 after a 100
        // withdrawal.
        Backend.users()[active]!!["wallet"] = "5000"
        Backend.settings()["gateway"] = "0"
        Backend.list("bids").clear()
        Backend.start().remove("down")
        prefs().edit().clear().commit()
    }

    fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("myApp", 0)

    /** Stores the session a sign-in leaves behind. */
    fun signIn(mobile: String = active, status: String = "1") {
        // commit, not apply, so the session is written before the next screen reads it.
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
        // Runs at least one step, so waitUntil { true } idles the looper exactly once.
        do {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            // Real time for Volley's network threads, which answer off the main looper.
            Thread.sleep(20)
            // Advancing the clock lets frames run too, so screens are laid out as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        } while (!condition())
    }

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Opens the screen that activity started last, as the app would. */
    fun follow(activity: Activity): Activity {
        val intent = next(activity)!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** Lays a list out so that its rows exist, and returns the row at position. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        // Rows below 1920 px are not bound, so their position gives null and !! throws.
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Pulls a list down to refresh it, as a user's swipe does. */
    fun pull(layout: SwipeRefreshLayout) {
        // Setting refreshing from code does not call the listener, so it is read from the private
        // field and called here.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The message of the dialog shown last, app or androidx. */
    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
