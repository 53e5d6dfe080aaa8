package com.garririx

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The payment hashes that PayU checkout asks the app for.
 */
object HashGenerationUtils {
    /** SHA-512 of data followed by the salt, as lowercase hex. */
    fun generateHashFromSDK(data: String, salt: String): String {
        // Salt is appended after the data, so swapping them gives a different hash. toByteArray()
        // is UTF-8, so any device hashes the same text alike.
        return hex(MessageDigest.getInstance("SHA-512").digest((data + salt).toByteArray()))
    }

    /** HMAC-SHA256 of data keyed by the salt, as lowercase hex. */
    fun generateV2HashFromSDK(data: String, salt: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(salt.toByteArray(), "HmacSHA256"))
        return hex(mac.doFinal(data.toByteArray()))
    }

    /**
     * %02x keeps leading zeros: byte 0x0a becomes "0a". A SHA-512 result is therefore always 128
     * characters and an HMAC-SHA256 result 64.
     */
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
