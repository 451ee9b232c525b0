/*
 * Implements the plan-choosing view model as an Rx pipeline from intents to states. dispatch
 * pushes intents into a relay. listen composes that relay so each intent type goes to its own
 * mapper, and the resulting state lists are merged into one stream. The mappers reach the use
 * cases and the io scheduler through this instance. Each listen call builds a separate pipeline on
 * the shared relay, and intents dispatched while nothing is subscribed are dropped.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIChoosePlanViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val siUsecase: SIUsecase,
) : SIChoosePlanViewModel {

    /**
     * Only the reload request subscribes on this scheduler. The other mappers run on the thread
     * that calls dispatch.
     */
    val scheduler: Scheduler = Schedulers.io()

    private val intentRelay: PublishRelay<SIChoosePlanIntent> =
        PublishRelay.create<SIChoosePlanIntent>()

    // Routes every intent type to its own composer and merges the results
    private val intentComposer = ObservableTransformer<SIChoosePlanIntent, Any> { intents ->
        intents.publish { shared ->
            Observable.mergeArray(
                shared.ofType(SIChoosePlanIntent.Reload::class.java).compose(reloadComposer),
                shared.ofType(SIChoosePlanIntent.ClickPlan::class.java).compose(clickPlanComposer),
                shared.ofType(SIChoosePlanIntent.ClickPdf::class.java).compose(clickPdfComposer),
                shared.ofType(SIChoosePlanIntent.ClickBack::class.java).compose(clickBackComposer),
                shared.ofType(SIChoosePlanIntent.ClickNext::class.java).compose(clickNextComposer),
                shared.ofType(SIChoosePlanIntent.ConfirmChangePlan::class.java).compose(confirmChangePlanComposer),
                shared.ofType(SIChoosePlanIntent.FinishSelf::class.java).map { listOf(SIChoosePlanState.FinishSelf) },
            )
        }.onErrorReturn(ErrorMapper)
    }

    /**
     * These composers are declared after intentComposer, but they are read only when its lambda
     * runs inside listen, after construction, so they are already initialised.
     */
    private val clickPlanComposer = ObservableTransformer<SIChoosePlanIntent, Any> { intents ->
        intents.map(ClickPlanMapper)
    }

    private val clickPdfComposer = ObservableTransformer<SIChoosePlanIntent, Any> { intents ->
        intents.map(ClickPdfMapper)
    }

    /**
     * switchMap drops an in-flight reload when a newer Reload arrives, so only the latest
     * request's states reach the screen.
     */
    private val reloadComposer = ObservableTransformer<SIChoosePlanIntent, Any> { intents ->
        intents.switchMap(ReloadMapper(this))
    }

    private val clickNextComposer = ObservableTransformer<SIChoosePlanIntent, Any> { intents ->
        intents.map(ClickNextMapper(this))
    }

    private val clickBackComposer = ObservableTransformer<SIChoosePlanIntent, Any> { intents ->
        intents.map(ClickBackMapper)
    }

    private val confirmChangePlanComposer = ObservableTransformer<SIChoosePlanIntent, Any> { intents ->
        intents.map(ConfirmChangePlanMapper(this))
    }

    override fun dispatch(intent: SIChoosePlanIntent) {
        intentRelay.accept(intent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun listen(): Observable<List<SIChoosePlanState>> {
        // An exception thrown by any mapper reaches ErrorMapper through onErrorReturn. That emits
        // one Error item and then completes this stream.
        return intentRelay.compose(intentComposer) as Observable<List<SIChoosePlanState>>
    }
}
