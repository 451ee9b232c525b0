/*
 * Converts any throwable into a one-element list holding an Error state with the message from
 * StringUtil, typed as Any.
 */
package com.welvotix.sequispro.android.fourbox.growth

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class ErrorMapper : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return listOf(
            FourBoxGrowthState.Error(
                StringUtil.getErrorMessage(t)
            )
        )
    }
}
