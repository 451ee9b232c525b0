/*
 * Turns a stream error into a one-item list holding an Error state with the message StringUtil
 * derives from the Throwable.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorComposer : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return listOf(SIUnscheduledTopUpState.Error(StringUtil.getErrorMessage(t as Throwable)))
    }
}
