/*
 * Turns lead-list intents pushed into a relay into a stream of sheet states. Intents are split by
 * type. Init loads leads with an empty keyword and page, Search is debounced by 300 ms on the
 * injected scheduler, and NextPage fetches the page it carries. Each processor emits a loading
 * result before the usecase result, and the reducer folds every result into LeadListState. An Init
 * failure becomes an error result, while a Search or NextPage failure becomes NoOps.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.util.RxHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import com.jakewharton.rxrelay3.PublishRelay
import java.util.concurrent.TimeUnit

class LeadListViewmodel(
    private val usecase: LeadListUsecase,
    private val scheduler: Scheduler,
) : ViewModel() {

    /**
     * Views push intents here. The relay does not replay, so intents sent before listen() is
     * subscribed are dropped.
     */
    val intents = PublishRelay.create<LeadListIntent>()

    // Routes each intent type to its own processor and merges the results into one stream.
    private val toResultTransformer = ObservableTransformer<LeadListIntent, LeadListResult> { intent: Observable<LeadListIntent> ->
        intent.publish { shared ->
            Observable.merge(
                listOf(
                    shared.ofType(LeadListIntent.Init::class.java).compose(initTransformer),
                    shared.ofType(LeadListIntent.NextPage::class.java).compose(nextPageTransformer),
                    shared.ofType(LeadListIntent.Search::class.java).debounce(300L, TimeUnit.MILLISECONDS, scheduler).compose(searchTransformer)
                )
            )
        }
    }

    /** The sheet's states: each result folded into the last state; the first (empty) state is skipped by the sheet. */
    fun listen(): Observable<LeadListState> = intents.compose(toResultTransformer).scan(LeadListState(), LeadListViewmodelListen())

    /**
     * flatMap lets overlapping Init intents run side by side, and their results arrive in
     * completion order.
     */
    private val initTransformer = ObservableTransformer<LeadListIntent.Init, LeadListResult> { shared ->
        shared.flatMap { intent ->
            val resultStream = usecase.getLeads("", "")
                .map { (list, nextPage) -> LeadListResult.InitResult(id = intent.selectedId, list = list, nextPage = nextPage) }
                .toObservable()
                .subscribeOn(scheduler)

            // concat makes the loading result precede the data. Because onErrorResumeNext wraps
            // the whole concat, a failed load is replaced by the UpdateError stream, and the outer
            // stream stays alive.
            Observable.concat(Observable.just(LeadListResult.UpdateLoadingInit(selectedId = intent.selectedId)), resultStream)
                .onErrorResumeNext { throwable: Throwable ->
                    RxHelper.createErrorStream(throwable, scheduler) { e ->
                        LeadListResult.UpdateError(e)
                    }.cast(LeadListResult::class.java)
                }
        }
    }

    /**
     * switchMap disposes the in-flight request when a newer keyword arrives, so stale search
     * results never reach the state.
     */
    private val searchTransformer = ObservableTransformer<LeadListIntent.Search, LeadListResult> { shared ->
        shared.switchMap { intent ->
            val beforeActionObs = Observable.just(LeadListResult.UpdateLoading())
            // An empty page asks for the first page of matches for the keyword.
            val resultStream = usecase.getLeads(intent.keyword, "")
                .map { (list, nextPage) -> LeadListResult.UpdateSearch(list, nextPage) }
                .toObservable()
                .subscribeOn(scheduler)

            Observable.concat(beforeActionObs, resultStream)
                .onErrorReturn { LeadListResult.NoOps }
        }
    }

    /**
     * flatMap does not cancel earlier requests, so pages fetched concurrently are appended in
     * whatever order they complete.
     */
    private val nextPageTransformer = ObservableTransformer<LeadListIntent.NextPage, LeadListResult> { shared ->
        shared.flatMap { intent ->
            val beforeActionObs = Observable.just(LeadListResult.UpdateLoading())
            val resultStream = usecase.getLeads(intent.keyword, intent.page)
                .map { (list, nextPage) -> LeadListResult.UpdateListLead(list, nextPage) }
                .toObservable()
                .subscribeOn(scheduler)

            Observable.concat(beforeActionObs, resultStream)
                .onErrorReturn { LeadListResult.NoOps }
        }
    }
}
