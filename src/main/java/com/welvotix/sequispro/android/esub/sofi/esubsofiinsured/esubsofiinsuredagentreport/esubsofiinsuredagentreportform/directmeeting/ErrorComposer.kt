/*
 * Turns a Throwable into a one-item list holding an Error state, so a stream failure can be
 * emitted as a state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

private class ErrorComposer : Function<Throwable, List<EsubSOFIInsuredAgentReportDirectMeetingState>> {
  override fun apply(throwable: Throwable): List<EsubSOFIInsuredAgentReportDirectMeetingState> {
    // The text is whatever StringUtil.getErrorMessage derives from the throwable.
    return listOf(
      EsubSOFIInsuredAgentReportDirectMeetingState.Error(StringUtil.getErrorMessage(throwable)),
    )
  }
}
