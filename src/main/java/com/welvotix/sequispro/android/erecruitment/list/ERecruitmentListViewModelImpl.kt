/*
 * Keeps the e-recruitment list state as one stream. dispatch() pushes intents into a relay, and
 * listen() shares them through ToResultFunction. That function sends each intent type either to a
 * processor or to a direct mapping. listen() then folds the resulting ListResult values into
 * ERecruitmentListState with scan. The helper functions read back the processor fields and
 * observeScheduler, so those fields are part of the wiring and not only internal detail.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.erecruitment.list.usecase.CandidateResult
import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class ERecruitmentListViewModelImpl(
    recruitment: GetListERecruitment,
    takeCandidateUseCase: TakeCandidateUseCase,
    processorScheduler: Scheduler
) : ErecruitmentListViewModel {

    /**
     * PublishRelay keeps no history and never terminates. Intents dispatched while nothing is
     * subscribed to listen() are lost, and no error can end the intent stream here.
     */
    private val intents = PublishRelay.create<ListIntent>()
    /**
     * This is built before the processor fields below. That works only because it reads them when
     * listen() composes it, which happens after construction has finished.
     */
    private val resultStream = ViewModelStreamTransformer(this)
    /**
     * flatMap runs takes concurrently, so several TakeCandidate intents can be in flight at once,
     * and their results arrive in completion order.
     */
    internal val takeCandidateProcessor = ObservableTransformer<ListIntent.TakeCandidate, ListResult> { upstream ->
        upstream.flatMap(TakeCandidateFunction(takeCandidateUseCase, processorScheduler))
    }
    /**
     * Passes this view model so that LoadMoreFunction can apply observeScheduler to each page
     * request.
     */
    internal val loadMoreProcessor = ObservableTransformer<ListIntent.LoadMore, ListResult> { upstream ->
        upstream.flatMap(LoadMoreFunction(recruitment, processorScheduler, this))
    }
    /**
     * Passes this view model so that InitLoader can apply observeScheduler to its loading chain.
     */
    internal val initProcessor = ObservableTransformer<ListIntent.init, ListResult> { upstream ->
        upstream.flatMap(InitLoader(recruitment, processorScheduler, this))
    }

    // Turns an upstream error into an error result followed by a reset of the error message
    internal val observeScheduler = ObservableTransformer<ListResult, ListResult> { upstream ->
        upstream.onErrorResumeNext(ErrorResultFunction(processorScheduler))
    }

    override fun dispatch(intent: ListIntent) = intents.accept(intent)

    /**
     * Each call builds an independent chain starting from initState, so two subscribers get
     * separate states and make separate requests. skip(1) drops the seed that scan emits first, so
     * the first state a subscriber sees is the one after the first result.
     */
    override fun listen(): Observable<ERecruitmentListState> = intents
        .compose(resultStream)
        .scan(ERecruitmentListState.initState()) { state: ERecruitmentListState, result: ListResult ->
            when (result) {
                // Clearing resets only the candidate result to None and leaves the lists and
                // counters as they are.
                ListResult.UpdateCandidateError -> state.copy(candidateResult = CandidateResult.None.instance)
                // A shown success also counts the take: for example, currentTaken 2 becomes 3.
                // maxTaken is not compared here.
                ListResult.UpdateCandidateSucess -> state.copy(candidateResult = CandidateResult.None.instance,
                    currentTaken = state.currentTaken.inc())
                is ListResult.UpdateActive -> state.copy(error = "",
                    listActive = state.listActive.plus(result.active.data.map { Item.CandidateActive(it) }),
                    activeCurrentPage = result.active.currentPage,
                    activeNextPage = result.active.nextPage)
                is ListResult.UpdateCandidateResult -> state.copy(listStream = when (result.candidateResult) {
                    // Failed and None keep the stream list as it is, and only Success removes an
                    // item. candidateResult is stored in every case so the view can react to it.
                    CandidateResult.Failed.instance -> state.listStream
                    CandidateResult.None.instance -> state.listStream
                    is CandidateResult.Success -> state.listStream.filterNot {
                        // Removes the candidate with the taken id from the stream list. An id that
                        // is not a number is compared as 0.
                        it is Item.Candidate && (it.candidateData.id.toIntOrNull() ?: 0) == result.candidateResult.id
                    }
                    else -> state.listStream
                }, candidateResult = result.candidateResult)
                is ListResult.UpdateError -> state.copy(isLoading = false, error = result.errorMessage)
                is ListResult.UpdateInit -> state.copy(isLoading = false,
                    error = "",
                    streamCurrentPage = result.stream.currentPage,
                    streamNextPage = result.stream.nextPage,
                    activeCurrentPage = result.active.currentPage,
                    activeNextPage = result.active.nextPage,
                    listStream = result.stream.data.map { Item.Candidate(it) },
                    listActive = result.active.data.map { Item.CandidateActive(it) },
                    currentTaken = result.noTaken,
                    maxTaken = result.maxTaken
                )

                is ListResult.UpdateLoading -> state.copy(isLoading = true)
                is ListResult.UpdateType -> state.copy(type = result.type)
            }
        }
        .skip(1)

    /**
     * Wraps ToResultFunction in publish, so the relay is subscribed once and every intent-type
     * branch sees the same intents.
     */
    private inner class ViewModelStreamTransformer(private val viewModel: ERecruitmentListViewModelImpl) : ObservableTransformer<ListIntent, ListResult> {
        override fun apply(upstream: Observable<ListIntent>): ObservableSource<ListResult> {
            return upstream.publish(ToResultFunction(viewModel))
        }

    }
}
