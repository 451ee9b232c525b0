package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import relay.IntentRelay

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
     * Field ids link the fields built in InitFunction to the lookups in the save and change
     * functions, so each must stay distinct and match there.
     */
    val roleSelectFieldId = 1

    val textFieldId = 4

    val multilineFieldId = 5

    val familyRoleSelectFieldId = 6

    val familyTextFieldId = 9

    val familyMultilineFieldId = 10

    private val intentRelay = IntentRelay<EsubSOFIInsuredAgentReportRelationIntent>()

    /**
     * Intents are only queued here; states come out of listen().
     */
    override fun dispatch(intent: EsubSOFIInsuredAgentReportRelationIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call returns the relay's stream passed through clickSaveComposer.
     */
    override fun listen(): Observable<EsubSOFIInsuredAgentReportRelationState?> {
        return intentRelay.listen(clickSaveComposer)
    }

    val clickSaveComposer = ComposerFunction(
        this,
        3
    )

    val initComposer = ComposerFunction(
        this,
        0
    )

    val onFieldContentChangeComposer = ComposerFunction(
        this,
        1
    )

    val errorComposer = ComposerFunction(
        this,
        2
    )
}
