/*
 * Holds the dependencies and pipeline stages of the family list screen. Intents given to
 * sendIntent go into a relay, and listen sends them through stateComposer to composers that read
 * this object's usecases, scheduler and helpers. Each emission is a list of states.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubInsuredFamilyListViewModelImpl(
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val relationUsecase: RelationUsecase,
    val resourceUsecase: ResourceUsecase,
    val errorUsecase: EsubErrorUsecase,
    val generalUsecase: EsubGeneralUsecase
) : EsubInsuredFamilyListViewModel {
    /**
     * Save work subscribes on the IO scheduler.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    val maxMembers = 8
    /**
     * A PublishRelay does not replay, so intents sent before listen is subscribed are lost.
     */
    val intentRelay = PublishRelay.create<EsubInsuredFamilyListIntent>()
    /**
     * These type codes must match the branches in IntentComposerTransformer and
     * AddEditErrorTransformer; stateComposer's 4 reaches the merging branch.
     */
    val initTransformer = IntentComposerTransformer(this, 3)
    val clickAddTransformer = AddEditErrorTransformer(0)
    val clickEditTransformer = AddEditErrorTransformer(1)
    val finishAddEditTransformer = IntentComposerTransformer(this, 0)
    val clickDeleteTransformer = IntentComposerTransformer(this, 1)
    val clickSaveTransformer = IntentComposerTransformer(this, 2)
    val stateComposer = IntentComposerTransformer(this, 4)
    val errorTransformer = AddEditErrorTransformer(2)

    override fun sendIntent(intent: EsubInsuredFamilyListIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> {
        return intentRelay.compose(stateComposer)
    }

    /**
     * With maxMembers at 8, seven members give ShowAdd(7, 8, true) and eight give ShowAdd(8, 8,
     * false).
     */
    fun buildAddState(families: List<EsubFamilyViewParam>): EsubInsuredFamilyListState.ShowAdd {
        return EsubInsuredFamilyListState.ShowAdd(
            families.size, maxMembers, families.size < maxMembers
        )
    }

}
