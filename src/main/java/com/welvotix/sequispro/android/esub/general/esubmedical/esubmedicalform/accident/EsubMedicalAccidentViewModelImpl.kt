/*
 * Holds the use cases the accident composers read and routes dispatched intents through them.
 * dispatchIntent pushes each intent into a PublishRelay, and listen returns that relay composed
 * with the ComposeAll composer. That composer fans out to the three single-kind composers stored
 * here.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class EsubMedicalAccidentViewModelImpl(
        val formVerifierUsecase: FormVerifierUsecase,
        val resourceUsecase: ResourceUsecase,
        val localMasterParamUsecase: LocalMasterParamUsecase,
        val esubErrorUsecase: EsubErrorUsecase,
        val esubGeneralUsecase: EsubGeneralUsecase
) : EsubMedicalAccidentViewModel {

    /**
     * Id of the single role-answer field that Init creates and that FieldChange and ClickSave look
     * up.
     */
    val fieldId = 1
    /**
     * A PublishRelay keeps no history, so intents dispatched while nothing is subscribed to listen
     * are lost.
     */
    val intentSubject = PublishRelay.create<EsubMedicalAccidentIntent>()    
    /**
     * Created before the other composers, but it reads them only when apply runs, after
     * construction has finished.
     */
    val composeAll = EsubMedicalAccidentComposer(this, EsubMedicalAccidentComposer.ComposeAll)
    val clickSaveComposer = EsubMedicalAccidentComposer(this, EsubMedicalAccidentComposer.ClickSave)
    val fieldChangeComposer = EsubMedicalAccidentComposer(this, EsubMedicalAccidentComposer.FieldChange)
    val initComposer = EsubMedicalAccidentComposer(this, EsubMedicalAccidentComposer.Init)

    // Maps a failure to an error state.
    val errorComposer = Function<Throwable, List<EsubMedicalAccidentState>> {
        // Wraps the message from StringUtil.getErrorMessage in a one-element list, matching the
        // list shape of the other outputs.
        listOf(EsubMedicalAccidentState.Error(StringUtil.getErrorMessage(it)))
    }

    override fun dispatchIntent(intent: EsubMedicalAccidentIntent) {
        intentSubject.accept(intent)
    }

    override fun listen(): Observable<out Any> {
        // Each call builds a fresh pipeline over the shared relay.
        return intentSubject.compose(composeAll)
    }
}
