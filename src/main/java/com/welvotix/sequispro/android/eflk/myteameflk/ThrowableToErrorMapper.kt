package com.welvotix.sequispro.android.eflk.myteameflk

import io.reactivex.rxjava3.functions.Function

import z3.Y0_2

/**
 * Maps a throwable to a [Y0_2] that wraps it.
 */
class ThrowableToErrorMapper : Function<Throwable, Any> {
    /**
     * Never rethrows. Every throwable comes back as a Y0_2 value.
     */
    override fun apply(t: Throwable): Any {
        return Y0_2(t)
    }
}
