/*
 * Runs the cancer/brain disease form as an intent-to-state pipeline. dispatch pushes intents into
 * a relay, and listen composes that relay through listenTransformer, which shares one upstream
 * subscription among three transformers. Each transformer keeps only its intent type and flattens
 * its composer's list into separate states, so an empty list emits nothing. A failure in any
 * composer becomes one Error state, after which the stream completes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel {
    /**
     * InitComposer builds the fields with these ids and the other composers look fields up by
     * them, so all uses must stay in step.
     */
    val roleFieldId = 1
    val textFieldId = 2
    val multilineFieldId = 3

    /**
     * PublishRelay does not replay, so intents dispatched before listen() is subscribed are
     * dropped.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent>()

    // Splits the intent stream into the per-intent transformers and turns failures into an error state
    val listenTransformer =
        ObservableTransformer<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent, EsubSOFIInsuredMedicalCancerBrainDiseaseState> { upstream ->
            upstream.publish { shared ->
                Observable.merge(
                    shared.compose(initTransformer),
                    shared.compose(saveTransformer),
                    shared.compose(changeTransformer)
                )
            }.onErrorResumeNext { throwable -> Observable.fromIterable(ErrorComposer().apply(throwable)) }
        }

    /**
     * listenTransformer reads these only when its lambda runs, after construction, so declaring
     * them after it still finds them initialised.
     */
    val initTransformer =
        ObservableTransformer<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent, EsubSOFIInsuredMedicalCancerBrainDiseaseState> { upstream ->
            upstream.ofType(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.Init::class.java)
                .flatMapIterable(InitComposer(this))
        }

    val saveTransformer =
        ObservableTransformer<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent, EsubSOFIInsuredMedicalCancerBrainDiseaseState> { upstream ->
            upstream.ofType(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.ClickSave::class.java)
                .flatMapIterable(ClickSaveComposer(this))
        }

    val changeTransformer =
        ObservableTransformer<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent, EsubSOFIInsuredMedicalCancerBrainDiseaseState> { upstream ->
            upstream.ofType(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.OnFieldContentChange::class.java)
                .flatMapIterable(OnFieldContentChangeComposer(this))
        }

    override fun dispatch(intent: EsubSOFIInsuredMedicalCancerBrainDiseaseIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubSOFIInsuredMedicalCancerBrainDiseaseState> {
        // Each call builds a new chain, and every subscriber runs the composers separately for
        // each dispatched intent.
        return intentRelay.compose(listenTransformer)
    }
}
