/*
 * Turns a Throwable into a one-element list holding an Error state, using the message from
 * StringUtil.getErrorMessage, so it has the same list shape as the reload mapper's output.
 */
package com.welvotix.sequispro.android.choosesearch

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class ChooseSearchErrorMapper: Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return listOf(
            ChooseSearchState.Error(
                error = StringUtil.getErrorMessage(t)
            )
        )
    }
}
