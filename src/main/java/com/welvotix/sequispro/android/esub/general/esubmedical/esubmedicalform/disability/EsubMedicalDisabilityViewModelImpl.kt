/*
 * Holds the disability form's use cases, the shared field ids and the intent pipeline.
 * dispatchIntent pushes intents into a PublishRelay. listen() passes them through a
 * ComposerFunction that merges the init, field change and save composers, each of which reads ids
 * and use cases from this view model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable

class EsubMedicalDisabilityViewModelImpl(
        val formVerifierUsecase: FormVerifierUsecase,
        val resourceUsecase: ResourceUsecase,
        val localMasterParamUsecase: LocalMasterParamUsecase,
        val esubErrorUsecase: EsubErrorUsecase,
        val esubGeneralUsecase: EsubGeneralUsecase
) : EsubMedicalDisabilityViewModel {

    /**
     * Ids that the composers use to find and replace fields in the field list; InitComposer
     * assigns them and the other composers look them up.
     */
    val roleSelectFieldId: Int = 0x1
    val policyHolderTextId: Int = 0x2
    val policyHolderNoteId: Int = 0x3
    val insuredTextId: Int = 0x4
    val insuredNoteId: Int = 0x5

    /**
     * A PublishRelay hands intents only to current subscribers, so intents dispatched before the
     * stream from listen() is subscribed are not delivered.
     */
    private val intentRelay: PublishRelay<Any> = PublishRelay.create()
    private val mainComposer: ComposerFunction = ComposerFunction(
            this,
            3
    )

    override fun dispatchIntent(intent: EsubMedicalDisabilityIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<out Any> {
        // Each call builds a new pipeline on the relay. mainComposer reads the three composers
        // below during this call, after construction has already set them.
        return intentRelay.compose(mainComposer)
    }

    val initComposer: ComposerFunction = ComposerFunction(
            this,
            2
    )

    val clickSaveComposer: ComposerFunction =
            ComposerFunction(
                    this,
                    0
            )

    val fieldChangeComposer: ComposerFunction =
            ComposerFunction(
                    this,
                    1
            )
}
