/*
 * Maps a Throwable to a one-item state list holding an Error whose message comes from
 * StringUtil.getErrorMessage, the same list shape the composers emit.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

private class ErrorComposer : Function<Throwable, List<EsubAgentReportExaminedDataState>> {
    override fun apply(throwable: Throwable): List<EsubAgentReportExaminedDataState> =
            listOf(EsubAgentReportExaminedDataState.Error(StringUtil.getErrorMessage(throwable)))

}
