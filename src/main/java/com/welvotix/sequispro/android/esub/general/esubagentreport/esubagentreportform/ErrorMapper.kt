/*
 * Turns any error from upstream into a one-element list holding an Error state with the message
 * StringUtil builds, so the stream ends normally instead of failing.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class ErrorMapper : ObservableTransformer<List<EsubAgentReportFormState>, List<EsubAgentReportFormState>> {
  override fun apply(it: Observable<List<EsubAgentReportFormState>>): ObservableSource<List<EsubAgentReportFormState>> {
    // onErrorReturn emits that single list and then completes, so no states follow an error.
    return it
      .onErrorReturn { throwable ->
        listOf(EsubAgentReportFormState.Error(StringUtil.getErrorMessage(throwable)))
      }
  }
}
