/*
 * Holds the usecases and the three transformers for the waiting-period form, and runs every
 * dispatched intent through a relay into the merging transformer that listen returns.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase

import io.reactivex.rxjava3.core.Observable

class EsubMedicalWaitingPeriodViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
) : EsubMedicalWaitingPeriodViewModel {
    /**
     * Shared by the Init and ClickSave cases to build and later find the single field.
     */
    val fieldId = 1

    /**
     * PublishRelay keeps no history, so intents dispatched while nothing subscribes to listen are
     * dropped.
     */
    val intentRelay = PublishRelay.create<EsubMedicalWaitingPeriodIntent>()
    val initTransformer = EsubMedicalWaitingPeriodTransformer(this, 1)
    val fieldContentChangeTransformer = FieldContentChangeTransformer()
    val clickSaveTransformer = EsubMedicalWaitingPeriodTransformer(this, 0)
    val listenTransformer = EsubMedicalWaitingPeriodTransformer(this, 2)

    /**
     * Each call composes a new chain on the same relay.
     */
    override fun listen(): Observable<EsubMedicalWaitingPeriodState> {
        return intentRelay.compose(listenTransformer)
    }

    override fun dispatch(intent: EsubMedicalWaitingPeriodIntent) {
        intentRelay.accept(intent)
    }
}
