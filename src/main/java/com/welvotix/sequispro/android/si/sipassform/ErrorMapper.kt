/*
 * Maps any Throwable to a single Error state carrying the message StringUtil derives from it.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorMapper : Function<Throwable, Any> {
    override fun apply(value: Throwable) = listOf(SIPassFormState.Error(StringUtil.getErrorMessage(value)))
}
