package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import rxutil.toObservable

internal class ErrorComposer :
    Function<Throwable, Observable<out EsubMedicalHivAidsState?>> {

    override fun apply(
        t: Throwable
    ): Observable<out EsubMedicalHivAidsState?> {
        // Any Throwable becomes a single Error state carrying the text from
        // StringUtil.errorMessage.
        return EsubMedicalHivAidsState.Error(StringUtil.errorMessage(t)).toObservable()
    }
}
