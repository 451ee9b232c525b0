/*
 * Turns any Throwable into an Error result, taking its message text from StringUtil.
 */
package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

object ErrorResultMapper : Function<Throwable, NewMainResult> {
    override fun apply(t: Throwable): NewMainResult {
        return NewMainResult.Error(StringUtil.getErrorMessage(t))
    }
}
