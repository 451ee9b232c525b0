/*
 * Feeds dispatched reload intents into a PublishRelay and exposes them as index states through two
 * IndexReloadTransformer instances. The type-1 instance routes Reload intents, and the type-0
 * instance builds the rows.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredAgentReportIndexViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val verifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredAgentReportIndexViewModel {
    val relay: PublishRelay<EsubSOFIInsuredAgentReportIndexIntent> = PublishRelay.create()
    val reloadIntentTransformer: IndexReloadTransformer = IndexReloadTransformer(this, 1)
    val reloadStateTransformer: IndexReloadTransformer = IndexReloadTransformer(this, 0)

    override fun dispatch(intent: EsubSOFIInsuredAgentReportIndexIntent.Reload) {
        // A PublishRelay keeps no history, so an intent dispatched before the stream from listen()
        // is subscribed is lost.
        relay.accept(intent)
    }

    override fun listen(): Observable<EsubSOFIInsuredAgentReportIndexState> {
        return relay.compose(reloadIntentTransformer)
    }
}
