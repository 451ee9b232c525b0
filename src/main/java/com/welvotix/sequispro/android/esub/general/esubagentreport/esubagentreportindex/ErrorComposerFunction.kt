/*
 * Turns any error from the index stream into a one-element list holding an Error state with the
 * message StringUtil derives from the throwable.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

class ErrorComposerFunction: Function<Throwable, List<EsubAgentReportIndexState.Error>>{
    override fun apply(t: Throwable): List<EsubAgentReportIndexState.Error> {
        return listOf(EsubAgentReportIndexState.Error(StringUtil.getErrorMessage(t)))
    }
}
