/*
 * Replaces an upstream error with the ErrorComposer list; onErrorReturn emits that list and then
 * completes, so the stream ends after the first failure.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<List<EsubSOFIInsuredAgentReportFormState>, List<EsubSOFIInsuredAgentReportFormState>> {

    override fun apply(it: Observable<List<EsubSOFIInsuredAgentReportFormState>>): ObservableSource<List<EsubSOFIInsuredAgentReportFormState>> {
        return it.onErrorReturn(ErrorComposer)
    }
}
