/*
 * Turns any Throwable reaching the intent stream into a single Error state whose message comes
 * from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, Observable<EsubMedicalDoctorState>> {
    override fun apply(error: Throwable): Observable<EsubMedicalDoctorState> {
        return Observable.just(EsubMedicalDoctorState.Error(StringUtil.getErrorMessage(error)))
    }
}
