/*
 * Robolectric tests that drive registration and login through real clicks and check field errors,
 * toasts, saved preferences and the user records in Backend. Each test uses AppTest's helpers plus
 * a cleared FirebaseApp, and fills EditTexts by id with fill. Where an outcome depends on a
 * request, the test waits until a toast appears before it asserts. The last test checks that a
 * single messaging service is declared, and that a token it receives before login ends up on the
 * user's record after the next login.
 */
package com.garririx

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garririx.backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Register, login and the push token they send. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    /**
     * Removes every FirebaseApp instance before each test, so no instance from an earlier test
     * carries over into this one.
     */
    @Before
    fun freshFirebase() {
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Sets the text of each (view id, text) pair; fields not listed keep their earlier text, which
     * later steps in a test rely on.
     */
    private fun fill(activity: android.app.Activity, vararg fields: Pair<Int, String>) {
        fields.forEach { activity.findViewById<EditText>(it.first).setText(it.second) }
    }

    /**
     * Returns the Login activity so callers can check the intent it started.
     */
    private fun login(mobile: String, password: String): Login {
        val login = open(Login::class.java)
        fill(login, R.id.etMobile to mobile, R.id.etPassword to password)
        login.findViewById<Button>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun fromTheStartANewUserRegistersAndSeesTheGames() {
        val splash = open(MainActivity::class.java)
        // Idles the main looper for 3000 ms, so any work the splash posts with a delay up to that
        // long has run before follow reads the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        val language = follow(splash)
        language.findViewById<View>(R.id.btnUpdate).performClick()
        val register = follow(language)
        fill(register, R.id.etName to "Ravi", R.id.etMobile to "9222222222", R.id.etPassword to "4321")
        register.findViewById<Button>(R.id.btnRegister).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("9222222222", prefs().getString("mobile", ""))
        assertEquals("Ravi", Backend.users()["9222222222"]?.get("name"))
        val games = follow(register).findViewById<RecyclerView>(R.id.gameRecycle)
        // After registering, the next screen's game list is expected to reach exactly two rows.
        waitUntil { games.adapter?.itemCount == 2 }
    }

    @Test
    fun registerRefusesATakenMobileAndShortFields() {
        val register = open(Register::class.java)
        // A one-letter name fails first, even though the mobile and password are valid.
        fill(register, R.id.etName to "R", R.id.etMobile to active, R.id.etPassword to "4321")
        register.findViewById<Button>(R.id.btnRegister).performClick()
        assertEquals("Enter Valid Name", register.findViewById<EditText>(R.id.etName).error)
        // Five digits fail the mobile check; the password entered above is kept.
        fill(register, R.id.etName to "Ravi", R.id.etMobile to "12345")
        register.findViewById<Button>(R.id.btnRegister).performClick()
        assertEquals("Enter Valid Mobile Number", register.findViewById<EditText>(R.id.etMobile).error)
        // active is a number already on record, so once the password is valid the request reaches
        // the server and is refused as taken.
        fill(register, R.id.etMobile to active, R.id.etPassword to "")
        register.findViewById<Button>(R.id.btnRegister).performClick()
        assertEquals("Enter Valid Password", register.findViewById<EditText>(R.id.etPassword).error)
        fill(register, R.id.etPassword to "4321")
        register.findViewById<Button>(R.id.btnRegister).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast())
        assertNull(next(register))
        ShadowToast.reset()
        // With signup.php put under "down", a new number's registration is expected to end in
        // Volley's ClientError text and no next screen.
        Backend.start()["down"] = "signup.php"
        fill(register, R.id.etMobile to "9333333333")
        register.findViewById<Button>(R.id.btnRegister).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error: com.android.volley.ClientError", ShadowToast.getTextOfLatestToast())
        assertNull(next(register))
    }

    @Test
    fun loginStoresTheProfileAndRoutesByStatus() {
        // Status "0" from this account goes with Chart as the next screen; the active account in
        // the push test lands on Home instead.
        val login = login("9000000000", "1234")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast())
        assertEquals("New Player", prefs().getString("name", ""))
        assertEquals("0", prefs().getString("status", ""))
        assertEquals(Chart::class.java.name, next(login)?.component?.className)
    }

    @Test
    fun loginRefusesAWrongPasswordAndShortFields() {
        val register = open(Register::class.java)
        // Reaches Login through Register's login button rather than opening it directly.
        register.findViewById<Button>(R.id.btnLogin).performClick()
        val login = follow(register)
        // A three-digit mobile fails; after that, a two-character password fails.
        fill(login, R.id.etMobile to "123", R.id.etPassword to "1234")
        login.findViewById<Button>(R.id.btnLogin).performClick()
        assertEquals("Enter Valid Mobile Number", login.findViewById<EditText>(R.id.etMobile).error)
        fill(login, R.id.etMobile to active, R.id.etPassword to "12")
        login.findViewById<Button>(R.id.btnLogin).performClick()
        assertEquals("Enter Valid Password", login.findViewById<EditText>(R.id.etPassword).error)
        fill(login, R.id.etPassword to "9999")
        login.findViewById<Button>(R.id.btnLogin).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid mobile or password", ShadowToast.getTextOfLatestToast())
        assertNull(next(login))
        // A refused login must leave no mobile stored.
        assertNull(prefs().getString("mobile", null))
    }

    @Test
    fun pushServiceLogsAndKeepsANewTokenForTheNextLogin() {
        val app = RuntimeEnvironment.getApplication()
        // Queries this package for services that handle the MESSAGING_EVENT action; single()
        // requires exactly one match.
        val registered = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(SellerFirebaseService::class.java.name, registered.single().serviceInfo.name)
        val service = Robolectric.buildService(SellerFirebaseService::class.java).create().get()
        service.onNewToken("abc")
        service.onMessageReceived(RemoteMessage(Bundle()))
        // The tag includes a trailing space, and substringBefore("com.") drops everything from the
        // first "com." on, so only the fixed text and token are compared.
        assertEquals(listOf("Refreshed token :: abc", "Message :: "), ShadowLog.getLogsForTag("SellerFirebaseService ").map { it.msg.substringBefore("com.") })
        val login = login(active, "1234")
        // A stored status marks that the login reply has been handled.
        waitUntil { prefs().getString("status", null) != null }
        assertEquals(Home::class.java.name, next(login)?.component?.className)
        // The token from onNewToken, given before any login, is expected on the user's record.
        assertEquals("abc", Backend.users()[active]?.get("fcm_token"))
    }
}
