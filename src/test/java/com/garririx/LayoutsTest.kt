/*
 * Inflates seven generated bindings through a Rates screen's inflater. Each generated bind throws
 * a NullPointerException naming the first id it cannot find, so this test fails as soon as any of
 * these layouts loses or renames a view that its binding expects.
 */
package com.garririx

import com.garririx.databinding.ActivityWithdrawBinding
import com.garririx.databinding.BidDesignBinding
import com.garririx.databinding.ChartDesignBinding
import com.garririx.databinding.GameDesignBinding
import com.garririx.databinding.PlayDesignBinding
import com.garririx.databinding.SidebarBinding
import com.garririx.databinding.SubGameDesignBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first commit's bindings that no screen calls yet still bind their layouts. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest : AppTest() {
    @Test
    fun everyBindingFindsItsViews() {
        // Rates is opened only for an inflater with an activity context and theme.
        val inflater = open(Rates::class.java).layoutInflater
        // The return values are not used; getting through each call without an exception is the
        // whole check.
        ActivityWithdrawBinding.inflate(inflater)
        BidDesignBinding.inflate(inflater)
        ChartDesignBinding.inflate(inflater)
        GameDesignBinding.inflate(inflater)
        PlayDesignBinding.inflate(inflater)
        SidebarBinding.inflate(inflater)
        SubGameDesignBinding.inflate(inflater)
    }
}
