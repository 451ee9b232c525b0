/*
 * Turns any throwable into a single Error state carrying the message from
 * StringUtil.getErrorMessage. The view model plugs it into onErrorResumeNext, so a failing chain
 * ends with this state instead of an error signal.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

internal class ErrorComposer :
    Function<Throwable, ObservableSource<EsubMedicalWomenOnlyState>> {
  override fun apply(t: Throwable): ObservableSource<EsubMedicalWomenOnlyState> {
    return EsubMedicalWomenOnlyState.Error(StringUtil.getErrorMessage(t)).let { Observable.just<EsubMedicalWomenOnlyState>(it) }
  }
}
