/*
 * Maps a Throwable to an Observable that emits an Error state carrying the message from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer() : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val e: Throwable = (
                t as Throwable
                )
        return Observable.just(EsubMedicalDisabilityState.Error(StringUtil.getErrorMessage(e)))
    }
}
