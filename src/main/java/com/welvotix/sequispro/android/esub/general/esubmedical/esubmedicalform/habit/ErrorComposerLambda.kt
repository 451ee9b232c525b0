/*
 * Maps any failure in the habit state stream to one Error state carrying the message that
 * StringUtil.getErrorMessage derives from the throwable.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ErrorComposerLambda : Function<Throwable, Observable<EsubMedicalHabitState>> {
    override fun apply(throwable: Throwable): Observable<EsubMedicalHabitState> {
        return Observable.just(
            EsubMedicalHabitState.Error(StringUtil.getErrorMessage(throwable))
        )
    }

}
