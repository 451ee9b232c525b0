/*
 * Maps a failure from the domicile intent stream to one Error state whose message comes from
 * StringUtil.getErrorMessage; the view model installs it through onErrorResumeNext, so it ends
 * that stream.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, ObservableSource<out EsubAgentReportDomicileState>> {

    override fun apply(it: Throwable): ObservableSource<out EsubAgentReportDomicileState> {
        return Observable.just(EsubAgentReportDomicileState.Error(StringUtil.getErrorMessage(it)))
    }

}
