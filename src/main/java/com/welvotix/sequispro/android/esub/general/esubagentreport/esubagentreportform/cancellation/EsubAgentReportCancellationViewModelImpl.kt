/*
 * Holds the use cases and the section id that the cancellation composers read, and turns
 * dispatched intents into a state stream. Intents go into a relay, and listen applies the merging
 * composer. That composer fans intents out by type to the mode-0, mode-1 and field-change
 * composers held here.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable

class EsubAgentReportCancellationViewModelImpl(
        val formVerifierUsecase: FormVerifierUsecase,
        val resourceUsecase: ResourceUsecase,
        val localMasterParamUsecase: LocalMasterParamUsecase,
        val esubErrorUsecase: EsubErrorUsecase,
        val esubGeneralUsecase: EsubGeneralUsecase
) : EsubAgentReportCancellationViewModel {

    /**
     * Id given to the single role-select field on init and used again on save to look that field
     * up.
     */
    val sectionId: Int = 1

    /**
     * A PublishRelay keeps no past values, so intents dispatched before listen's stream is
     * subscribed are not delivered.
     */
    val intentSubject: PublishRelay<EsubAgentReportCancellationIntent> = PublishRelay.create()

    override fun dispatch(intent: EsubAgentReportCancellationIntent) = intentSubject.accept(intent)

    override fun listen(): Observable<List<EsubAgentReportCancellationState>> {
        return intentSubject.compose(composer)
    }

    val composer = EsubAgentReportCancellationComposerTransformer(this, 2)
    val clickSaveComposer = EsubAgentReportCancellationComposerTransformer(this, 0)
    val onFieldContentChangeComposer = OnFieldContentChangeTransformer()
    val initComposer = EsubAgentReportCancellationComposerTransformer(this, 1)

}
