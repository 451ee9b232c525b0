/*
 * Pushes intents from dispatch into a publish relay, and listen turns them into lists of states
 * through LeadDetailTransformer, which uses this class's use cases, scheduler and composers.
 */
package com.welvotix.sequispro.android.lead.leaddetail

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class LeadDetailViewModelImpl constructor(
    val leadUsecase: LeadUsecase,
    val getMasterDataUseCase: GetMasterDataForProfilUseCase
): LeadDetailViewModel {

    // Scheduler des appels aux use cases
    val scheduler: Scheduler = Schedulers.io()

    // Le relai d'intent
    private val intentRelay = PublishRelay.create<LeadDetailIntent>()

    // Notre pipe principal
    private val intentTransformer = LeadDetailTransformer(this)

    // Pipeline pour chaque intent
    val clickDeleteComposer = LeadDetailTransformer(this).deleteTransformer()
    /**
     * intentTransformer reads these composers only when listen composes it, so they are set by
     * then.
     */
    val initComposer = LeadDetailTransformer(this).initTransformer()

    // Gestion d'erreur
    val errorComposer = ErrorTransformer()

    override fun dispatch(intent: LeadDetailIntent) {
        // A PublishRelay keeps nothing, so intents sent while no one listens are lost.
        intentRelay.accept(intent)
    }

    /**
     * Each subscriber gets its own chain, so it makes its own use case calls for each intent.
     */
    override fun listen(): Observable<List<LeadDetailState>> {
        return intentRelay
            .compose(intentTransformer)
    }
}
