/*
 * Turns a Throwable into a single-element list holding an SIListState.Error with its derived
 * message.
 */
package com.welvotix.sequispro.android.si.silist

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorComposerFunction : Function<Any, Any> {
    override fun apply(upstream: Any): Any {
        val result = upstream as Throwable
        return listOf(SIListState.Error(StringUtil.getErrorMessage(result)))
    }
}
