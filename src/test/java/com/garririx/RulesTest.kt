/*
 * Plain JUnit checks, without Robolectric, of Con.check's answers for times and unusable input,
 * and of both PayU hash helpers against fixed hex digests.
 */
package com.garririx

import org.junit.Assert.assertEquals
import org.junit.Test

class RulesTest {
    @Test
    fun conCheckTellsOpenFromClosed() {
        // These are the last and first minutes of a day.
        assertEquals("yes", Con.check("11:59 PM"))
        assertEquals("no", Con.check("12:00 AM"))
        assertEquals("", Con.check("soon"))
        assertEquals("", Con.check(null))
    }

    @Test
    fun payUHashesAreSha512AndHmacSha256() {
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a" +
            "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", HashGenerationUtils.generateHashFromSDK("ab", "c"))
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
            HashGenerationUtils.generateV2HashFromSDK("The quick brown fox jumps over the lazy dog", "key"))
    }
}
