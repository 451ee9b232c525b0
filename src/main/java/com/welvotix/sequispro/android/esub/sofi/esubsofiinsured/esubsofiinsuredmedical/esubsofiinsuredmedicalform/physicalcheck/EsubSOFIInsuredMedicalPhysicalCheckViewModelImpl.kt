/*
 * Holds the use cases and field ids shared by the physical-check mappers, and feeds user intents
 * into a reactive stream. handleIntent pushes each intent into a PublishRelay, and listen returns
 * that relay transformed by errorComposer.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalPhysicalCheckViewModel {

    /**
     * InitMapper creates the fields with these ids, and the other mappers compare a field's
     * viewType against them. Each id must stay distinct, or a when branch would catch the wrong
     * field.
     */
    val bloodTransfusionSelectId = 1
    val bloodTransfusionTextId = 4
    val bloodTransfusionNoteId = 5

    val laboratoryTestSelectId = 6
    val laboratoryTestTextId = 9
    val laboratoryTestNoteId = 10

    val surgeonSelectId = 11
    val surgeonTextId = 14
    val surgeonNoteId = 15

    val hospitalNameId = 16
    val separatorLineId = 17

    /**
     * A PublishRelay delivers only to current subscribers, so intents sent before the stream from
     * listen() is subscribed are lost.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalPhysicalCheckIntent>()

    /**
     * Each composer receives this view model and its own index, from 0 to 3.
     */
    val initComposer = IndexedComposer(
        this,
        0
    )
    val onFieldContentChangeComposer =
        IndexedComposer(this, 2)
    val clickSaveComposer = IndexedComposer(this, 1)
    val errorComposer = IndexedComposer(this, 3)

    override fun handleIntent(intent: EsubSOFIInsuredMedicalPhysicalCheckIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> {
        return intentRelay.compose(
            errorComposer
        )
    }
}
