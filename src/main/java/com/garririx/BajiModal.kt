package com.garririx

/**
 * One round (baji) of a game as get-baji.php lists it; number and pana hold its declared result.
 */
class BajiModal {
    /**
     * Every field stays the server's string as listed; nothing here parses them.
     */
    var baji: String? = null
    var open: String? = null
    var close: String? = null
    var number: String? = null
    var pana: String? = null
    var gameName: String? = null
}
