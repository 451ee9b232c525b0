/*
 * Holds the use cases, field ids and intent stream for the insured BMIS medical form. Intents
 * pushed through dispatch go into a relay, and listen returns that relay composed with
 * errorComposer. The mappers receive this object and read its ids and use cases directly.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalBMISViewModelImpl(
    // utility
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    // esub
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
): EsubSOFIInsuredMedicalBMISViewModel {

    // field id
    val textFieldId = 1
    /**
     * InitMapper builds the fields with these ids and the other mappers look them up by id, so
     * each value must stay distinct.
     */
    val text1FieldId = 4
    val multipleFieldId = 5
    val roleFieldId = 6
    val text2FieldId = 9
    val multilineFieldId = 10
    /**
     * Sub-field ids inside the multiple input field, matched against subFieldId rather than
     * fieldId.
     */
    val heightFieldId = 13
    val weightFieldId = 14

    /**
     * PublishRelay never terminates and does not replay, so intents dispatched before listen is
     * subscribed are dropped.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalBMISIntent>()

    /**
     *
     * listen
     * @return Observable<EsubSOFIInsuredMedicalBMISState>
     * observe on this to listen resulting state
     *
     */
    override fun listen(): Observable<Any> {
        return intentRelay.compose(errorComposer)
    }

    /**
     *
     * dispatch
     * @param intent
     * push intent to intent stream
     *
     */
    override fun dispatch(intent: EsubSOFIInsuredMedicalBMISIntent) {
        intentRelay.accept(intent) //push intent to intent stream
    }
    /**
     * Declared after the ids and the relay, so those are already set when each composer receives
     * this during construction.
     */
    internal val errorComposer = EsubSOFIInsuredMedicalBMISComposer(this, -1)
    internal val initComposer = EsubSOFIInsuredMedicalBMISComposer(this, EsubSOFIInsuredMedicalBMISComposer.PATTERN_INIT)
    internal val onFieldContentChangeComposer = EsubSOFIInsuredMedicalBMISComposer(this, EsubSOFIInsuredMedicalBMISComposer.PATTERN_FIELD_CHANGE)
    internal val clickSaveComposer = EsubSOFIInsuredMedicalBMISComposer(this, EsubSOFIInsuredMedicalBMISComposer.PATTERN_CLICK_SAVE)
}
