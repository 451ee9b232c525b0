package com.welvotix.sequispro.android.core.sec

import com.scottyab.rootbeer.RootBeer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RootBeerImplTest {
    @Test
    fun debugRunIsNeverRootedAndEachSubscriptionChecksAgain() {
        var asked = 0
        val check = RootBeerImpl(RootBeer(null)).check { asked++; true }
        assertEquals(0, asked)
        assertFalse(check.blockingGet())
        assertFalse(check.blockingGet())
        assertEquals(2, asked)
    }
}
