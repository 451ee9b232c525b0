/*
 * Holds the form's row ids and the usecases that the mappers read, and feeds dispatched intents
 * into the stream returned by listen. dispatchIntent pushes each intent into a PublishRelay.
 * listen composes that relay through a new GeneticalDiseaseIntentComposer, so each call to listen
 * builds its own composer. A PublishRelay delivers only to its current subscribers, so intents
 * dispatched before the stream from listen is subscribed are not seen.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable

class EsubMedicalGeneticalDiseaseViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubMedicalGeneticalDiseaseViewModel {

    // Ids of the form rows
    val roleSelectId = 1
    /**
     * ClickSaveMapper and OnFieldContentChangeMapper locate rows by these values, so changing one
     * changes which row they read and update.
     */
    val policyHolderTextId = 2
    val policyHolderNoteId = 3
    val insuredTextId = 4
    val insuredNoteId = 5

    val intentRelay = PublishRelay.create<EsubMedicalGeneticalDiseaseIntent>()

    val initComposer =
        GeneticalDiseaseIntentComposer(this, 2)

    val clickSaveComposer =
        GeneticalDiseaseIntentComposer(this, 0)

    val errorComposer =
        GeneticalDiseaseIntentComposer(this, 1)

    val onFieldContentChangeComposer =
        GeneticalDiseaseIntentComposer(this, 1)

    override fun dispatchIntent(intent: EsubMedicalGeneticalDiseaseIntent) = intentRelay.accept(intent)

    override fun listen(): Observable<Any> = intentRelay.compose(GeneticalDiseaseIntentComposer(this, 3))
}
