package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a failed save into the Error result that shows the server's message over the form (ErrorComposer).
 */
class ErrorFunction : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = NewLeadAddressResult.Error(StringUtil.getErrorMessage(t))

    companion object {
        @JvmField
        val instance = ErrorFunction()
    }
}
