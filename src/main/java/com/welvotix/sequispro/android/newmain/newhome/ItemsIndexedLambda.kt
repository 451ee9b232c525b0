package com.welvotix.sequispro.android.newmain.newhome

import kotlin.jvm.functions.Function1

/**
 * The index argument is never read.
 */
class ItemsIndexedLambda : Function1<Int, Unit> {
    // Always fails with a NullPointerException.
    override fun invoke(index: Int) {
        throw NullPointerException()
    }
}
