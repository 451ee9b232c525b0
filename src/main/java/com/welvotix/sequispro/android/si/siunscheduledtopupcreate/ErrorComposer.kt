/*
 * Maps any throwable to a one-item list holding an Error state, with the message taken from
 * StringUtil.getErrorMessage, so a failure becomes a state the screen can display.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorComposer : Function<Throwable, List<SIUnscheduledTopUpCreateState>> {
    override fun apply(throwable: Throwable): List<SIUnscheduledTopUpCreateState> =
        listOf(
            SIUnscheduledTopUpCreateState.Error(
                error = StringUtil.getErrorMessage(throwable),
            ),
        )
}
