/*
 * Maps a Throwable to a one-element state list holding an Error state whose text comes from
 * StringUtil.getErrorMessage, in the shape an Rx Function expects.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

private class ErrorComposer: Function<Throwable, List<EsubAgentReportIncorrectAnswerState>> {
    override fun apply(t: Throwable): List<EsubAgentReportIncorrectAnswerState> {
        return listOf(
            EsubAgentReportIncorrectAnswerState.Error(
                StringUtil.getErrorMessage(t)
            )
        )
    }
}
