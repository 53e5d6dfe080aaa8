/*
 * Holds one game's baji number, name and close time, each a nullable string.
 */
package com.garririx

class GameModal {
    var bajiNo: String? = null
    var gameName: String? = null
    var close: String? = null
}
