/*
 * Turns any Throwable into an Error state whose text comes from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorFunction : Function<Throwable, SIInsuredState> {
    override fun apply(t: Throwable): SIInsuredState = (
        SIInsuredState.Error(
            error = StringUtil.getErrorMessage(t)
        )
    )
}
