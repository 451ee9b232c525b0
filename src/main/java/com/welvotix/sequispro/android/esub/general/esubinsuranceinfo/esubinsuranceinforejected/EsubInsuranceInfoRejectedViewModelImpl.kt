/*
 * Holds the dependencies and shared pieces for the rejected-insurance screen's intent flow.
 * sendIntent pushes intents into a relay, and listen runs that relay through intentComposer into a
 * stream of state lists. The processX methods wrap each mapper so the composers can call it. The
 * mappers read the use cases, scheduler, errorComposer, maxItems and the two toState helpers from
 * this class.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowAdd
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowSave
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubInsuranceInfoRejectedViewModelImpl(
    val generalUsecase: EsubGeneralUsecase,
    val masterParamUsecase: LocalMasterParamUsecase,
    val errorUsecase: EsubErrorUsecase,
    val resourceUsecase: ResourceUsecase
) : EsubInsuranceInfoRejectedViewModel {

    /**
     * Only ClickSaveMapper subscribes on this scheduler. The other mappers run on the thread that
     * calls their process method.
     */
    val scheduler: Scheduler = Schedulers.io()

    /**
     * Cap on the number of rows; toAddState compares the list size with it.
     */
    val maxItems = 3
    /**
     * A PublishRelay passes intents only to current subscribers, so intents sent before listen is
     * subscribed are lost. A relay never emits error or complete.
     */
    val intentRelay = PublishRelay.create<EsubInsuranceInfoRejectedIntent>()

    // The index picks which composer behaviour is used, by the composer's case numbers.
    val intentComposer = EsubInsuranceInfoRejectedIntentComposer(this, 6)
    val initComposer = EsubInsuranceInfoRejectedIntentComposer(this, 5)
    val clickAddComposer = EsubInsuranceInfoRejectedIntentComposer(this, 0)
    val clickDeleteComposer = EsubInsuranceInfoRejectedIntentComposer(this, 3)
    val clickEditComposer = EsubInsuranceInfoRejectedIntentComposer(this, 1)
    val clickSaveComposer = EsubInsuranceInfoRejectedIntentComposer(this, 4)
    val finishAddEditComposer = EsubInsuranceInfoRejectedIntentComposer(this, 2)
    /**
     * Swaps an upstream error for ErrorMapper's single Error list, after which the stream
     * completes.
     */
    val errorComposer = ObservableTransformer<List<EsubInsuranceInfoRejectedState>, List<EsubInsuranceInfoRejectedState>> { it.onErrorReturn(ErrorMapper) }

    /** Each intent's mapper, as the composer calls them. */
    fun processInit(it: EsubInsuranceInfoRejectedIntent) = Observable.just(InitMapper(this).apply(it))
    /**
     * Observable.just runs the mapper as soon as this method is called, not on subscription. An
     * exception in the mapper is thrown here rather than emitted.
     */
    fun processClickAdd(it: EsubInsuranceInfoRejectedIntent) = Observable.just(ClickAddMapper(this).apply(it))
    fun processClickEdit(it: EsubInsuranceInfoRejectedIntent) = Observable.just(ClickEditMapper(this).apply(it))
    fun processFinishAddEdit(it: EsubInsuranceInfoRejectedIntent) = Observable.just(FinishAddEditMapper(this).apply(it))
    fun processClickDelete(it: EsubInsuranceInfoRejectedIntent) = Observable.just(ClickDeleteMapper(this).apply(it))
    /**
     * ClickSaveMapper already returns an Observable (Loading, then Saved or Error), so it is
     * returned without wrapping.
     */
    fun processClickSave(it: EsubInsuranceInfoRejectedIntent) = ClickSaveMapper(this).apply(it)

    override fun sendIntent(intent: EsubInsuranceInfoRejectedIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<EsubInsuranceInfoRejectedState>> {
        // Each call builds a new chain over the same relay.
        return intentRelay.compose(intentComposer)
    }

    fun toAddState(list: List<EsubInsuranceInfoRejectedViewParam>): ShowAdd {
        // Adding stays allowed only while size is below maxItems. With a cap of 3, two rows give
        // ShowAdd(2, 3, true) and three rows give ShowAdd(3, 3, false).
        return ShowAdd(list.size, maxItems, list.size < maxItems)
    }

    fun toSaveState(list: List<EsubInsuranceInfoRejectedViewParam>): ShowSave {
        // Save is offered only when at least one row exists.
        return ShowSave(list.isNotEmpty())
    }
}
