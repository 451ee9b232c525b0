/*
 * Wraps any throwable in a one-item list holding an Error state, whose message comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorComposerFunction: Function<Throwable, List<SICreateEditRiderState>> {
    override fun apply(error: Throwable): List<SICreateEditRiderState> {
        return listOf(SICreateEditRiderState.Error(StringUtil.getErrorMessage(error)))
    }
}
