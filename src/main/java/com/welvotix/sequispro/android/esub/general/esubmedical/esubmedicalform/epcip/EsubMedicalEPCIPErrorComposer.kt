/*
 * Turns any Throwable into a one-item Observable holding an Error state with the text from
 * StringUtil.getErrorMessage, so a failure arrives as an ordinary state value.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class EsubMedicalEPCIPErrorComposer : Function<Throwable, Observable<EsubMedicalEPCIPState>> {
    override fun apply(t: Throwable): Observable<EsubMedicalEPCIPState> =
        Observable.just(EsubMedicalEPCIPState.Error(StringUtil.getErrorMessage(t)) as EsubMedicalEPCIPState)
}
