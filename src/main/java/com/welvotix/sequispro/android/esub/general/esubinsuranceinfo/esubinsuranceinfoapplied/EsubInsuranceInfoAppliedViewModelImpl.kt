/*
 * Holds the dependencies and list rules for the applied-insurance screen. Intents from sendIntent
 * go into a PublishRelay, and listen returns that relay run through intentProcessor, so all states
 * reach the view through one stream. The composer functions read their use cases, scheduler and
 * errorComposer from this object and call buildAddState and buildSaveState to derive the add and
 * save states from the current list.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowAdd
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowSave
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubInsuranceInfoAppliedViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val errorUsecase: EsubErrorUsecase,
    val generalUsecase: EsubGeneralUsecase
) : EsubInsuranceInfoAppliedViewModel {

    companion object {
        @JvmStatic
        fun buildSaveState(list: List<EsubInsuranceInfoAppliedViewParam>): ShowSave {
            // Saving is offered only when at least one entry exists.
            return ShowSave(list.isNotEmpty())
        }
    }

    val networkScheduler: Scheduler = Schedulers.io()
    val maxCount = 3
    /**
     * A PublishRelay keeps no past items, so intents sent before listen is subscribed are lost.
     * Being a relay, it never terminates with an error.
     */
    val intentRelay = PublishRelay.create<EsubInsuranceInfoAppliedIntent>()
    val intentProcessor = EsubInsuranceInfoAppliedIntentComposer(this, 6)
    val clickAddComposer = EsubInsuranceInfoAppliedIntentComposer(this, 0)
    val clickDeleteComposer = EsubInsuranceInfoAppliedIntentComposer(this, 3)
    val clickEditComposer = EsubInsuranceInfoAppliedIntentComposer(this, 1)
    val clickSaveComposer = EsubInsuranceInfoAppliedIntentComposer(this, 4)
    val finishAddEditComposer = EsubInsuranceInfoAppliedIntentComposer(this, 2)
    val initComposer = EsubInsuranceInfoAppliedIntentComposer(this, 5)
    val errorComposer = EsubInsuranceInfoAppliedErrorComposer()

    override fun sendIntent(intent: EsubInsuranceInfoAppliedIntent) {
        intentRelay.accept(intent)
    }

    fun buildAddState(list: List<EsubInsuranceInfoAppliedViewParam>): ShowAdd {
        // With maxCount 3: two entries give ShowAdd(2, 3, true), three give ShowAdd(3, 3, false).
        return ShowAdd(list.size, maxCount, list.size < maxCount)
    }

    override fun listen(): Observable<Any> {
        return intentRelay.compose(intentProcessor)
    }
}
