/*
 * Plain value holder pairing a name with an amount and a number of minutes.
 */
package com.garririx

data class Offer(
    val name: String,
    val amount: Int,
    val minutes: Int
)
