package com.garririx

import com.android.volley.RequestQueue
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object Con{
    const val BASE_URL = "https://api-site.example/"
    const val API_URL = BASE_URL + "application_api/"
    const val LOGIN_API = API_URL + "login.php"
    const val REGISTER_API = API_URL + "signup.php"
    const val DATA_API = API_URL + "details.php"
    const val SLIDER_API = API_URL + "get-slider.php"
    const val GAMES_API = API_URL + "get-game.php"
    const val RATES_API = API_URL + "get-rates.php"
    const val WINS_API = API_URL + "get-wins.php"
    const val BIDS_API = API_URL + "get-bids.php"
    const val BAJI_API = API_URL + "get-baji.php"
    const val SET_NUMBER = API_URL + "set-number.php"
    const val RESULT_URL = API_URL + "result-chart.php?game_name="
    const val DEPOSIT_API = API_URL + "deposit.php"
    const val WITHDRAW_API = API_URL + "withdraw.php"
    /**
     * These are var, unlike the const entries above, so they can be reassigned at runtime.
     */
    var UPI_API = API_URL + "get-upi.php"
    var GPAY_API = API_URL + "update-gpay.php"
    var PAYTM_API = API_URL + "update-paytm.php"
    var PHONEPE_API = API_URL + "update-phonepe.php"
    var ACCOUNT_API = API_URL + "update-account.php"

    // Returns "yes" if the current time of day is before timeTwo, "no" otherwise, "" if it can't be parsed
    fun check(timeTwo: String?): String {
        // Only hour, minute and AM/PM are kept, so both sides parse to the same epoch day and
        // compare as times of day; a close time past midnight reads as earlier than now.
        val sdf = SimpleDateFormat("hh:mm a")
        val currentTimeAndDate: String = sdf.format(Date(System.currentTimeMillis()))
        var s = ""
        try {
            // A null timeTwo (read as "") or a string not in "hh:mm a" form throws here, leaving s
            // empty, which callers treat the same as "no".
            val date1 = sdf.parse(timeTwo ?: "")
            val date2 = sdf.parse(currentTimeAndDate)
            s = if (date2.before(date1)) {
                "yes"
            } else {
                "no"
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return s
    }

    // Each screen makes a queue for a single request; this stops the queue's dispatcher threads
    // once that request is done.
    fun stopWhenDone(queue: RequestQueue): RequestQueue = queue.apply {
        addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) stop() }
    }
}
