/*
 * Runs the insured disability form as a reactive intent-to-state pipeline: submit pushes intents
 * into a relay, and listen composes that relay into states. Each intent type goes to its own
 * mapper, and each mapper returns a list of states that the pipeline flattens. The view model also
 * holds the use cases and field ids that the mappers read through it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredMedicalDisabilityViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSofiUsecase: EsubSOFIUsecase,
    val esubSofiVerifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredMedicalDisabilityViewModel {

    /**
     * A PublishRelay does not replay, so intents submitted before listen is subscribed are lost.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalDisabilityIntent>()

    /**
     * These ids tie the fields built in InitMapper to the lookups in OnFieldContentChangeMapper
     * and ClickSaveMapper, so changing one means changing it wherever it is matched.
     */
    val roleFieldId = 1
    val textFieldId = 4
    val multilineFieldId = 5

    // Routes each intent type to its composer and flattens the emitted state lists
    private val stateComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDisabilityIntent, EsubSOFIInsuredMedicalDisabilityState> { intents ->
            intents.publish { shared ->
                Observable.merge(
                    shared.ofType(EsubSOFIInsuredMedicalDisabilityIntent.Init::class.java).compose(initComposer),
                    shared.ofType(EsubSOFIInsuredMedicalDisabilityIntent.OnFieldContentChange::class.java)
                        .compose(onFieldContentChangeComposer),
                    shared.ofType(EsubSOFIInsuredMedicalDisabilityIntent.ClickSave::class.java).compose(clickSaveComposer),
                )
            }.onErrorReturn(ErrorMapper()).flatMapIterable { it }
        }

    /**
     * Each composer creates one mapper per subscription, each holding this view model.
     */
    private val initComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDisabilityIntent, List<EsubSOFIInsuredMedicalDisabilityState>> { intents ->
            intents.map(InitMapper(this))
        }

    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDisabilityIntent, List<EsubSOFIInsuredMedicalDisabilityState>> { intents ->
            intents.map(OnFieldContentChangeMapper(this))
        }

    private val clickSaveComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDisabilityIntent, List<EsubSOFIInsuredMedicalDisabilityState>> { intents ->
            intents.map(ClickSaveMapper(this))
        }

    override fun submit(intent: EsubSOFIInsuredMedicalDisabilityIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a separate pipeline over the same relay. Once any mapper throws, that
     * pipeline emits one Error state and completes, so the caller has to listen again to get
     * further states.
     */
    override fun listen(): Observable<EsubSOFIInsuredMedicalDisabilityState> {
        return intentRelay.compose(stateComposer)
    }
}
