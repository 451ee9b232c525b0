/*
 * Connects the congenital defects and diseases form to its state stream. submit pushes intents
 * into a PublishRelay. listen runs them through the state transformer, which sends each intent
 * type to its own transformer and merges the states. The composer functions reach the use cases
 * and fieldTypeId through this object.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel {

    /**
     * Id of the single field that Init builds; ClickSave finds the role-select field again by this
     * id.
     */
    val fieldTypeId = 2

    /**
     * A PublishRelay keeps no past values, so intents submitted before listen() is subscribed are
     * lost.
     */
    val intentRelay: PublishRelay<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent> = PublishRelay.create()

    /**
     * Reads the other transformers through the view model only when it is applied, so they must be
     * set up before listen() is subscribed.
     */
    val stateTransformer: ViewModelIntentTransformer =
        ViewModelIntentTransformer(
            this,
            ViewModelIntentTransformer.TYPE_STATE
        )

    val clickSaveTransformer: ViewModelIntentTransformer =
        ViewModelIntentTransformer(
            this,
            ViewModelIntentTransformer.TYPE_CLICK_SAVE
        )

    val fieldChangeTransformer: FieldContentChangeTransformer =
        FieldContentChangeTransformer(
        )

    val initTransformer: ViewModelIntentTransformer =
        ViewModelIntentTransformer(
            this,
            ViewModelIntentTransformer.TYPE_INIT
        )

    override fun submit(intent: EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each subscription runs its own chain, so every intent is handled once per subscriber.
     */
    override fun listen(): Observable<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {
        return intentRelay.compose(stateTransformer)
    }
}
