/*
 * processIntent pushes Reload intents into a relay, and listen runs them through the merging
 * transformer, wrapping each state in a one-element list.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import io.reactivex.rxjava3.core.Observable

class EsubAgentReportIndexViewModelImpl(
     val resourceUsecase: ResourceUsecase,
     val verifierUsecase: EsubVerifierUsecase,
): EsubAgentReportIndexViewModel {
    /**
     * A PublishRelay keeps no buffer, so intents accepted before listen's stream is subscribed are
     * lost.
     */
    val intentSubject = PublishRelay.create<EsubAgentReportIndexIntent>()
    val mergeTransformer = EsubAgentReportIndexIntentTransformer(this, 1)

    override fun processIntent(intent: EsubAgentReportIndexIntent.Reload) {
        intentSubject.accept(intent)
    }

    override fun listen(): Observable<List<EsubAgentReportIndexState>> = intentSubject.compose(mergeTransformer).map { listOf(it) }

    /**
     * mergeTransformer reads this only inside apply, which runs from listen after construction, so
     * declaring it later leaves no null read.
     */
    val reloadTransformer = EsubAgentReportIndexIntentTransformer(this, 0)

}
