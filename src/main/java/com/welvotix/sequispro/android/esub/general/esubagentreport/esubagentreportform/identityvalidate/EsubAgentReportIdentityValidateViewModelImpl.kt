/*
 * Holds the usecases and the five field ids that the identity-validation functions read through
 * their viewModel reference. dispatch pushes each intent onto a PublishRelay, and listen returns
 * that relay passed through errorComposer as the state stream.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable

class EsubAgentReportIdentityValidateViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase
) : EsubAgentReportIdentityValidateViewModel {
    /**
     * Ids 1 to 5 link the fields built at init to the lookups made on content change and save, so
     * they must stay distinct.
     */
    val roleSelectFieldId = 1
    val policyHolderTextFieldId = 2
    val policyHolderNoteFieldId = 3
    val insuredTextFieldId = 4
    val insuredNoteFieldId = 5

    /**
     * A PublishRelay delivers only to current subscribers and never terminates, so intents
     * dispatched before listen is subscribed are lost.
     */
    val intentRelay: PublishRelay<EsubAgentReportIdentityValidateIntent> = PublishRelay.create()

    val errorComposer = EsubAgentReportIdentityValidateComposer(this, 3)
    val initComposer = EsubAgentReportIdentityValidateComposer(this, 0)
    val onFieldContentChangeComposer = EsubAgentReportIdentityValidateComposer(this, 1)
    val clickSaveComposer = EsubAgentReportIdentityValidateComposer(this, 2)

    override fun dispatch(intent: EsubAgentReportIdentityValidateIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubAgentReportIdentityValidateState> {
        return intentRelay
            .compose(errorComposer)
    }
}
