/*
 * Holds the use cases and field ids that the relation function classes read through their
 * viewModel reference. dispatch pushes each intent into a PublishRelay. listen returns that relay
 * composed with a RelationIntentTransformer. The ids tie the fields built by InitFunction to the
 * lookups in the save and change handlers.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredAgentReportRelationViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredAgentReportRelationViewModel {

    /**
     * Ids 1, 4 and 5 make up the first group and 6, 9 and 10 the family group. Fields are found by
     * id, so these values must stay distinct.
     */
    val roleSelectFieldId = 1

    val textFieldId = 4

    val multilineFieldId = 5

    val familyRoleSelectFieldId = 6

    val familyTextFieldId = 9

    val familyMultilineFieldId = 10

    /**
     * A PublishRelay does not replay, so intents dispatched while nothing is subscribed to
     * listen() are lost.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredAgentReportRelationIntent>()

    override fun dispatch(intent: EsubSOFIInsuredAgentReportRelationIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubSOFIInsuredAgentReportRelationState> {
        // Each call builds a new transformer around the same relay.
        return intentRelay.compose(RelationIntentTransformer(this, 3))
    }

    val clickSaveComposer = RelationIntentTransformer(
        this,
        0
    )

    val initComposer = RelationIntentTransformer(
        this,
        2
    )

    val onFieldContentChangeComposer = RelationIntentTransformer(
        this,
        1
    )

}
