package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer :
    Function<Throwable, Observable<out EsubMedicalHivAidsState>> {

    override fun apply(
        t: Throwable
    ): Observable<out EsubMedicalHivAidsState> {
        // Any Throwable becomes a single Error state carrying the text from
        // StringUtil.getErrorMessage.
        return Observable.just(EsubMedicalHivAidsState.Error(StringUtil.getErrorMessage(t)))
    }
}
