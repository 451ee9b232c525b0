/*
 * Turns intents accepted by the intents relay into a stream of screen states. Intents pass through
 * toResultTransformer and become results, which scan folds into the state one field at a time,
 * starting from the default state. ToResultFunction routes intents by type: search and branch-code
 * intents map straight to results, while Init goes through initTransformer. InitProcessorFunction
 * loads the branch list from the use case on the injected scheduler.
 */
package com.welvotix.sequispro.android.aep.listEvent

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

class ListEventParentViewModelImpl(
    val useCase: ListEventUseCase,
    val scheduler: Scheduler,
) : ViewModel(), ListEventParentViewModel {

    /**
     * BehaviorRelay keeps only the latest intent, so if several are accepted before states() is
     * first subscribed, only the last one reaches the state chain.
     */
    val intents = BehaviorRelay.create<ListeventParentIntent>()

    private val toResultTransformer = ListEventParentTransformer(this, 0)
    private val initTransformer = ListEventParentTransformer(this, 1)

    override fun states(): Observable<ListEventParentState> = statesObservable

    private val statesObservable: Observable<ListEventParentState> by lazy {
        // scan emits the seed first, then one state per result; for example,
        // UpdateQueryResult("abc") on the seed gives searchQuery "abc" and keeps the null code and
        // the one-entry list. replay(1).autoConnect() subscribes upstream once, on the first
        // subscriber, and gives late subscribers the latest state.
        intents.compose(toResultTransformer).scan(ListEventParentState())
            { oldState, result: ListEventParentResult ->
                when (result) {
                    is ListEventParentResult.UpdateQueryResult -> oldState.copy(searchQuery = result.query)
                    is ListEventParentResult.UpdateBranchCode -> oldState.copy(branchCode = result.branchCode)
                    is ListEventParentResult.UpdateListBranch -> oldState.copy(branchList = result.listBranch)
                }
            }.replay(1).autoConnect()
    }

    // Functions
    internal class ToResultFunction(private val viewModel: ListEventParentViewModelImpl) :
        Function<Any, Observable<ListEventParentResult>> {
        override fun apply(t: Any): Observable<ListEventParentResult> {
            // The cast is unchecked for the element type, so the argument must be the intent
            // stream.
            val intents = t as Observable<ListeventParentIntent>

            // Splits the shared intent stream by type and merges the resulting streams
            return Observable.merge(
                listOf(
                    intents.ofType(ListeventParentIntent.searchQueryIntent::class.java)
                        .map(SearchQueryMapper),
                    intents.ofType(ListeventParentIntent.updateBranchCode::class.java)
                        .map(ChangeBranchMapper),
                    intents.ofType(ListeventParentIntent.Init::class.java)
                        .compose(viewModel.initTransformer)
                )
            )
        }
    }

    internal class InitProcessorFunction(private val viewModel: ListEventParentViewModelImpl) : Function<Any, Observable<ListEventParentResult>> {
        override fun apply(t: Any): Observable<ListEventParentResult> {
            val intents = t as ListeventParentIntent.Init
            // Each Init starts a fresh getListBranch call, and an error from it passes through
            // merge and scan and ends the state stream.
            return viewModel.useCase
                .getListBranch()
                .map(InitProcessorMapper)
                .toObservable()
                .subscribeOn(viewModel.scheduler)
        }

    }

    internal object InitProcessorMapper : Function<Any, ListEventParentResult> {
        override fun apply(t: Any) : ListEventParentResult {
            val list = t as List<BranchDataWrapper>
            return ListEventParentResult.UpdateListBranch(list)
        }

    }

    // Mapper
    internal object SearchQueryMapper : Function<Any, ListEventParentResult> {
        override fun apply(t: Any): ListEventParentResult {
            val value = t as ListeventParentIntent.searchQueryIntent
            return ListEventParentResult.UpdateQueryResult(value.query)
        }
    }

    internal object ChangeBranchMapper : Function<Any, ListEventParentResult> {
        override fun apply(t: Any): ListEventParentResult {
            val value = t as ListeventParentIntent.updateBranchCode
            return ListEventParentResult.UpdateBranchCode(value.branchCode)
        }
    }

}
