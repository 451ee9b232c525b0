/*
 * Turns women-only medical form intents into view states through one relay. handleIntent pushes
 * each intent into intentSubject. listen composes that relay with intentProcessor, which filters
 * intents by type, hands each kind to its composer and merges their state lists into one stream.
 * The composers read the field ids and use cases from this instance. An error in any branch is
 * replaced by one Error state from ErrorComposer.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredMedicalWomenOnlyViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val errorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalWomenOnlyViewModel {

    /**
     * PublishRelay replays nothing, so intents sent before listen() is subscribed are dropped.
     */
    val intentSubject = PublishRelay.create<EsubSOFIInsuredMedicalWomenOnlyIntent>()

    /**
     * InitComposer builds fields with these ids, and the other composers find fields by them, so
     * each id must stay unique within the form.
     */
    val pregnancySelectFieldId = 1
    val pregnancyTextFieldId = 4
    val pregnancyMonthFieldId = 5
    val hormonalDiseaseSelectFieldId = 6
    val hormonalDiseaseTextFieldId = 9
    val hormonalDiseaseNoteFieldId = 10

    // Routes each intent type to its composer
    private val intentProcessor =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyIntent, EsubSOFIInsuredMedicalWomenOnlyState> { intents ->
            Observable.merge(
                intents.filter { it is EsubSOFIInsuredMedicalWomenOnlyIntent.Init }.compose(initComposer),
                intents.filter { it is EsubSOFIInsuredMedicalWomenOnlyIntent.OnFieldContentChange }
                    .compose(onFieldContentChangeComposer),
                intents.filter { it is EsubSOFIInsuredMedicalWomenOnlyIntent.ClickSave }.compose(clickSaveComposer)
            ).onErrorResumeNext { error -> Observable.just(error).compose(errorComposer) }
        }

    /**
     * Each composer returns a list, and flatMapIterable emits its states in order; an empty list
     * emits nothing.
     */
    val initComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyIntent, EsubSOFIInsuredMedicalWomenOnlyState> { intents ->
            intents.flatMapIterable(InitComposer(this))
        }

    val onFieldContentChangeComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyIntent, EsubSOFIInsuredMedicalWomenOnlyState> { intents ->
            intents.flatMapIterable(OnFieldContentChangeComposer(this))
        }

    val clickSaveComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyIntent, EsubSOFIInsuredMedicalWomenOnlyState> { intents ->
            intents.flatMapIterable(ClickSaveComposer(this))
        }

    /**
     * Wraps ErrorComposer so the single error passed in by onErrorResumeNext becomes one Error
     * state.
     */
    private val errorComposer =
        ObservableTransformer<Throwable, EsubSOFIInsuredMedicalWomenOnlyState> { errors ->
            errors.flatMapIterable(ErrorComposer())
        }

    /**
     * Intents are delivered only to pipelines already subscribed through listen.
     */
    override fun handleIntent(intent: EsubSOFIInsuredMedicalWomenOnlyIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Each call builds a fresh pipeline on the shared relay, so every subscriber processes every
     * later intent on its own.
     */
    override fun listen(): Observable<EsubSOFIInsuredMedicalWomenOnlyState> {
        return intentSubject.compose(intentProcessor)
    }

}
