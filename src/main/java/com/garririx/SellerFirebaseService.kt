package com.garririx

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SellerFirebaseService : FirebaseMessagingService() {

    /**
     * Called when messaging issues a new or refreshed token for this install. The token goes to
     * the log and then to the registration method.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i("SellerFirebaseService ", "Refreshed token :: $token")

        sendRegistrationToServer(token)
    }



    /**
     * Keeps the token where Login and Register read it, so the next sign-in sends it as fcm_token.
     */
    private fun sendRegistrationToServer(token: String?) {
        getSharedPreferences("myApp", MODE_PRIVATE).edit().putString("token", token).apply()
    }

    /**
     * Only logs the message; no notification is built here.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.i("SellerFirebaseService ", "Message :: $message")
    }
}
