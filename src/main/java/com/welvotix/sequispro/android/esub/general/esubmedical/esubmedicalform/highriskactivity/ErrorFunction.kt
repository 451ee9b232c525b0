/*
 * Maps any throwable reaching the view model's error composer into a single Error state that
 * carries the message StringUtil.getErrorMessage derives from it.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ErrorFunction constructor(): Function<Throwable, Observable<EsubMedicalHighRiskActivityState>> {

    override fun apply(t: Throwable): Observable<EsubMedicalHighRiskActivityState>
            = Observable.just(EsubMedicalHighRiskActivityState.Error(StringUtil.getErrorMessage(t)))
}
