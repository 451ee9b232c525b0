/*
 * Routes the index intent stream in one of two roles. With type 0, each intent becomes the list
 * that ReloadComposer returns, flattened into single states. With any other type, Reload intents
 * are filtered out and passed through the view model's reloadStateTransformer, so the view model
 * chains a type-1 instance into a type-0 one.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// 0: reload composer, otherwise routes reload intents to it
class IndexReloadTransformer(
    val viewModel: EsubSOFIInsuredAgentReportIndexViewModelImpl,
    val type: Int
) : ObservableTransformer<EsubSOFIInsuredAgentReportIndexIntent, EsubSOFIInsuredAgentReportIndexState> {
    override fun apply(upstream: Observable<EsubSOFIInsuredAgentReportIndexIntent>): ObservableSource<EsubSOFIInsuredAgentReportIndexState> {
        when (type) {
            0 -> return upstream.flatMapIterable(ReloadComposer(viewModel))
            else -> return Observable.merge(
                listOf(
                    upstream.ofType(EsubSOFIInsuredAgentReportIndexIntent.Reload::class.java)
                        .compose(viewModel.reloadStateTransformer)
                )
            )
        }
    }
}
