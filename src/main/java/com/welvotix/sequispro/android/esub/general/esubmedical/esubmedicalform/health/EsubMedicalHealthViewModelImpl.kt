/*
 * Holds the use cases that the health transformers read through this instance, and passes
 * dispatched intents through a relay to the routing transformer. listen composes the routing
 * transformer, which sends each intent type to the init, field-change or save transformer declared
 * here.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable

class EsubMedicalHealthViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase
) : EsubMedicalHealthViewModel {
    /**
     * A PublishRelay keeps no history, so intents dispatched before listen is subscribed are
     * dropped.
     */
    private val intentSubject = PublishRelay.create<EsubMedicalHealthIntent>()

    /**
     * The transformers only read this instance's members once intents flow, not while it is being
     * built.
     */
    private val mainTransformer = EsubMedicalHealthIntentTransformer(this)
    val clickSaveTransformer = EsubMedicalHealthIntentTransformer(this, 0)
    val fieldChangeTransformer = EsubMedicalOnFieldChangeTransformer()
    val initTransformer = EsubMedicalHealthIntentTransformer(this, 1)

    /**
     * Id of the single health field: mode 1 creates the field with it and mode 0 looks the field
     * up by it.
     */
    val fieldId = 1

    override fun dispatchIntent(intent: EsubMedicalHealthIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Each call builds a separate chain on the same relay.
     */
    override fun listen(): Observable<EsubMedicalHealthState> {
        return intentSubject
            .compose(mainTransformer)
    }
}
