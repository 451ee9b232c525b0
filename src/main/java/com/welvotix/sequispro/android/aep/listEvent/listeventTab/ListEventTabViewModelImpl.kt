/*
 * Turns a stream of tab intents into a stream of list states. Intents pushed into intentRelay are
 * shared and split by type. Init shows loading, then fetches the event filter and page 1. LoadNext
 * fetches the requested page, and Search maps straight to a result. The merged results are folded
 * by a reducer into ListeventTabState. typeDataFactory must be set before listen is called,
 * because both fetch paths invoke it.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab

import com.jakewharton.rxrelay3.PublishRelay
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.aep.api.ListEventResponse
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase.ListEventTabUseCase
import com.welvotix.sequispro.android.core.util.toErrorReturn
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * The scheduler is applied with subscribeOn to every Init and LoadNext fetch, so those requests
 * run on it rather than on the thread that pushes the intent.
 */
class ListEventTabViewModelImpl(
    @JvmField val useCase: ListEventTabUseCase,
    private val scheduler: Scheduler
) : ListEventTabViewModel, ViewModel() {

    /**
     * Entry point for user intents; as a PublishRelay it keeps nothing, so intents pushed before
     * listen is subscribed are lost.
     */
    val intentRelay = PublishRelay.create<ListEventTabIntent>()

    // Shares the intent stream and routes each intent type to its own processor
    private val toResult = ObservableTransformer<ListEventTabIntent, ListEventResult> { intents ->
        intents.publish(ToResultMapper(this))
    }
    /**
     * flatMap lets several LoadNext fetches run at once, and their results arrive in completion
     * order, not request order.
     */
    private val loadNextProcessor = ObservableTransformer<ListEventTabIntent.LoadNext, ListEventResult> { intents ->
        intents.flatMap(LoadNextFlow(this))
    }
    /**
     * flatMap here too, so a second Init does not cancel a fetch already in flight.
     */
    private val initProcessor = ObservableTransformer<ListEventTabIntent.Init, ListEventResult> { intents ->
        intents.flatMap(InitIntentMapper(this))
    }

    /**
     * Given a page number and an optional branch code, returns one page of events; Init passes 1,
     * LoadNext passes the intent's next page.
     */
    var typeDataFactory: ((Int, String?) -> Single<ListEventResponse>)? = null

    override fun listen(): Observable<ListeventTabState> {
        if (typeDataFactory == null) throw IllegalAccessException("Need to setup setTypeData first")

        val intentReader = intentRelay.compose(toResult)
        val initState = ListeventTabState()
        // Init replaces the list and pins currentPage to 1, while UpdateListEvent appends its page
        // to the existing list. UpdateError sets the error and clears loading; UpdateSearch changes only its own field.
        val stateReducer = BiFunction<ListeventTabState, ListEventResult, ListeventTabState> { prevState, result ->
            when (result) {
                is ListEventResult.NoOps -> prevState
                is ListEventResult.UpdateInit -> prevState.copy(
                    listEvent = result.list,
                    currentPage = 1,
                    nextPage = result.nextPage,
                    loading = false,
                    error = "",
                    agentCode = result.agentCode
                )
                is ListEventResult.UpdateListEvent -> prevState.copy(
                    listEvent = prevState.listEvent.plus(result.list),
                    currentPage = result.current,
                    nextPage = result.next,
                    loading = false,
                    error = ""
                )
                is ListEventResult.UpdateError -> prevState.copy(
                    loading = false,
                    error = result.error
                )
                is ListEventResult.UpdateSearch -> prevState.copy(
                    search = result.search
                )
                is ListEventResult.UpdateLoading -> prevState.copy(
                    loading = true
                )
            }
        }
        // scan emits its seed first, and skip(1) drops it so observers see only states caused by a
        // result. Example: Init then LoadNext yields three states: loading, page 1's list, then
        // page 1 plus page 2.
        return intentReader.scan(initState, stateReducer).skip(1)

    }

    private class ToResultMapper(private val viewModel: ListEventTabViewModelImpl) :
        Function<Observable<ListEventTabIntent>, Observable<ListEventResult>> {
        override fun apply(intentreader: Observable<ListEventTabIntent>): Observable<ListEventResult> {

            // ofType filters the shared stream, so each intent reaches only its own branch, and
            // intent types not listed here produce no result.
            return Observable.merge(
                listOf(
                    intentreader.ofType(ListEventTabIntent.Init::class.java).compose(viewModel.initProcessor),
                    intentreader.ofType(ListEventTabIntent.LoadNext::class.java).compose(viewModel.loadNextProcessor),
                    intentreader.ofType(ListEventTabIntent.Search::class.java).map(SearchMapper)
                )
            )
        }
    }

    private class InitIntentMapper(private val viewModel: ListEventTabViewModelImpl) :
        Function<ListEventTabIntent.Init, Observable<ListEventResult>> {
        override fun apply(intent: ListEventTabIntent.Init): Observable<ListEventResult> {
            return with(viewModel) {
                // concat ensures UpdateLoading goes out before the fetch result. A failure in
                // either call becomes an UpdateError that ends only this inner stream, so later
                // intents are still handled.
                Observable.concat(
                    Observable.just<ListEventResult>(ListEventResult.UpdateLoading()),
                    useCase.getEventFilter().flatMap {
                        typeDataFactory?.invoke(1, intent.branchCode)?.map { res ->
                            ListEventResult.UpdateInit(it, res.meta.pagination.nextPage, res.data)
                        }!!
                    }.toObservable()
                )
                    .onErrorReturn(InitErrorMapper)
                    .subscribeOn(scheduler)
            }
        }
    }

    private class LoadNextFlow(private val viewModel: ListEventTabViewModelImpl) :
        Function<ListEventTabIntent.LoadNext, Observable<ListEventResult>> {
        override fun apply(intent: ListEventTabIntent.LoadNext): Observable<ListEventResult> {
            return with(viewModel) {
                // No UpdateLoading is emitted on this path, so the loading flag is left as it was;
                // errors become UpdateError, so the intent stream survives.
                typeDataFactory?.invoke(intent.next, intent.branchCode)
                    ?.map(LoadNextResultMapper)?.toObservable()
                    ?.onErrorReturn(LoadNextErrorMapper)
                    ?.subscribeOn(scheduler)!!
            }
        }
    }

    private object InitErrorMapper : Function<Throwable, ListEventResult> {
        override fun apply(t: Throwable): ListEventResult {
            return ListEventResult.UpdateError(t.toErrorReturn().error)
        }
    }

    /**
     * Page numbers come from the response's pagination meta, so state follows what the server
     * returned rather than what was requested.
     */
    private object LoadNextResultMapper : Function<ListEventResponse, ListEventResult> {
        override fun apply(resp: ListEventResponse): ListEventResult {
            return ListEventResult.UpdateListEvent(
                resp.meta.pagination.currentPage,
                resp.meta.pagination.nextPage,
                resp.data
            )
        }
    }

    private object LoadNextErrorMapper : Function<Throwable, ListEventResult> {
        override fun apply(t: Throwable): ListEventResult {
            return ListEventResult.UpdateError(t.toErrorReturn().error)
        }
    }

    /**
     * Search only records the query in state; no fetch is started here.
     */
    private object SearchMapper : Function<ListEventTabIntent.Search, ListEventResult> {
        override fun apply(intent: ListEventTabIntent.Search): ListEventResult {
            return ListEventResult.UpdateSearch(intent.search)
        }

    }
}
