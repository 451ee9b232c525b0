/*
 * Wraps any throwable in a single-element list of Error states whose text comes from
 * StringUtil.getErrorMessage, as an Rx Function.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class EsubAgentReportDirectMeetingErrorComposer : Function<Throwable, List<EsubAgentReportDirectMeetingState.Error>> {

    override fun apply(throwable: Throwable): List<EsubAgentReportDirectMeetingState.Error> {
        return listOf(EsubAgentReportDirectMeetingState.Error(StringUtil.getErrorMessage(throwable)))
    }
}
