/*
 * Maps any throwable to exactly one Error state, whose text is the message
 * StringUtil.getErrorMessage derives from that throwable.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain


import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ErrorFunction : Function<Throwable, Observable<EsubAgentReportAdditionalExplainState>> {
  override fun apply(throwable: Throwable): Observable<EsubAgentReportAdditionalExplainState> {
    return Observable.just(EsubAgentReportAdditionalExplainState.Error(StringUtil.getErrorMessage(throwable)))
  }
}
