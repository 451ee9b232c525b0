/*
 * Maps any Throwable to an Observable emitting one Error state, whose text is
 * StringUtil.getErrorMessage(throwable); it keeps no state and needs no view model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer :
    Function<Throwable, Observable<EsubMedicalDiagnoseDiseaseState>> {

    override fun apply(throwable: Throwable): Observable<EsubMedicalDiagnoseDiseaseState> {
        return Observable.just<EsubMedicalDiagnoseDiseaseState>(
            EsubMedicalDiagnoseDiseaseState.Error(StringUtil.getErrorMessage(throwable))
        )
    }
}
