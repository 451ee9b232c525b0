/*
 * Wraps any Throwable in a ThrowableWrapper so errors can be passed along as values.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import io.reactivex.rxjava3.functions.Function
import z3.ThrowableWrapper

class ErrorWrapFunction : Function<Throwable, ThrowableWrapper> {
    override fun apply(t: Throwable): ThrowableWrapper {
        return ThrowableWrapper(t)
    }
}
