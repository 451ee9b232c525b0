/*
 * Wires the family-list screen together. handleIntent pushes intents into a PublishRelay, and each
 * listen() call composes that relay with Dispatch, which sends each intent type to the matching
 * transformer field. The transformers get this view model and read its usecases, scheduler,
 * errorTransformer and showAddState from it. The relay is hot and does not replay, so intents
 * handled before listen() is subscribed are lost.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist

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

class EsubPolicyHolderFamilyListViewModelImpl(
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val relationUsecase: RelationUsecase,
    val resourceUsecase: ResourceUsecase,
    val errorUsecase: EsubErrorUsecase,
    val generalUsecase: EsubGeneralUsecase
): EsubPolicyHolderFamilyListViewModel {
    /**
     * ClickSave runs the draft clearing on this scheduler, so it happens off the thread that
     * emitted the save intent.
     */
    val scheduler: Scheduler = Schedulers.io()
    /**
     * This is the cap used by showAddState. ClickAdd does not check it, so enforcing the cap
     * depends on the ShowAdd flag.
     */
    val maxMembers = 8

    val intents = PublishRelay.create<EsubPolicyHolderFamilyListIntent>()
    /**
     * Dispatch is created before the transformer fields below are set. It works only because
     * Dispatch reads those fields when apply runs, which is inside listen(), after construction
     * has finished.
     */
    val stateFlow = FlowTransformer.Dispatch(this)

    val clickAddTransformer = ActionTransformer.ClickAdd()
    val clickEditTransformer = ActionTransformer.ClickEdit()
    val finishAddEditTransformer = FlowTransformer.FinishAddEdit(this)
    val clickDeleteTransformer = FlowTransformer.ClickDelete(this)
    val clickSaveTransformer = FlowTransformer.ClickSave(this)
    val initTransformer = FlowTransformer.Init(this)
    val errorTransformer = ActionTransformer.Error()

    override fun handleIntent(intent: EsubPolicyHolderFamilyListIntent) {
        intents.accept(intent)
    }

    override fun listen(): Observable<List<EsubPolicyHolderFamilyListState>> {
        return intents.compose(stateFlow)
    }

    /**
     * Builds the add-button state from the current count. For example, 7 members give ShowAdd(7,
     * 8, true), and 8 or more give ShowAdd(size, 8, false).
     */
    fun showAddState(familyList: List<EsubFamilyViewParam>) : EsubPolicyHolderFamilyListState.ShowAdd {
        return when {
            familyList.size < maxMembers -> {
                EsubPolicyHolderFamilyListState.ShowAdd(familyList.size, maxMembers, true)
            }
            else -> {
                EsubPolicyHolderFamilyListState.ShowAdd(familyList.size, maxMembers, false)
            }
        }
    }
}
