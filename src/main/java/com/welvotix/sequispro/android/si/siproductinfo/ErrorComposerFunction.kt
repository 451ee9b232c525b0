/*
 * Wraps a Throwable's message, taken from StringUtil, into a single Error state, for use with
 * onErrorReturn on save streams.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

/**
 * Err -> [SIProductInfoState]
 *
 * */
internal object ErrorComposerFunction : Function<Throwable, List<SIProductInfoState>> {
    override fun apply(error: Throwable): List<SIProductInfoState> {
        return listOf(
            SIProductInfoState.Error(
                error = StringUtil.getErrorMessage(error)
            )
        )
    }
}
