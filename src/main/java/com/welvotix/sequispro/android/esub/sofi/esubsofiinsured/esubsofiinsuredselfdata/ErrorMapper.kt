/*
 * Turns a stream failure into a one-item state list holding an Error with the message StringUtil
 * derives. Any input that is not a Throwable fails the cast.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

class ErrorMapper : Function<Any, Any> {
    companion object {
        val INSTANCE = ErrorMapper()
    }

    override fun apply(error: Any): Any {
        val t = error as Throwable
        return listOf<EsubSOFIInsuredSelfDataState>(
            EsubSOFIInsuredSelfDataState.Error(StringUtil.getErrorMessage(t))
        )
    }
}
