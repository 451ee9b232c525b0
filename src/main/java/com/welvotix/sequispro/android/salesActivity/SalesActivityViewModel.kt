/*
 * Holds the sales activity screen's state and builds it in one loop: callers push intents through
 * accept into a relay, ToResultStep routes each kind of intent to its processor, and scan folds
 * every result into a new SalesActivityState. Each new state is also written to a Compose state
 * holder for the UI. The processors are fields built with this view model and read its useCase and
 * scheduler. Nothing runs until observeState is subscribed, and each subscription starts its own
 * scan from a fresh default state.
 */
package com.welvotix.sequispro.android.salesActivity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import com.jakewharton.rxrelay3.PublishRelay

class SalesActivityViewModel(
    val useCase: SalesActUseCase,
    val resourceUsecase: ResourceUsecase,
    val scheduler: Scheduler,
) : ViewModel() {

    /**
     * A PublishRelay does not replay, so intents accepted before observeState is subscribed are
     * dropped.
     */
    val intents = PublishRelay.create<SalesActivityIntent>()
    val state = mutableStateOf(SalesActivityState())

    fun accept(intent: SalesActivityIntent) = intents.accept(intent)

    /**
     * ToResultStep reads the other processors only inside apply, which runs from observeState
     * after construction, so it can be declared before them.
     */
    val toResultProcessor = ToResultStep(this)
    val filterProcessor = FilterProcessorStep(this)
    val loadNextProcessor = LoadNextStep(this)
    val deleteProcessor = DeleteProcessorStep(this)
    val initProcessor = InitProcessorStep(this)

    fun observeState(): Observable<SalesActivityState> {
        // scan emits its seed first; the skip(1) below drops it, so only states produced by
        // results reach subscribers and the Compose holder.
        return intents
            .compose(toResultProcessor)
            .scan(SalesActivityState(), BiFunction { state: SalesActivityState, result: SalesActivityResult ->
                when (result) {
                    is SalesActivityResult.InitResult -> {
                        // A missing pagination turns into an empty next page.
                        val finished = result.finishResponse.data.map { it.attributes }

                        val nextPage = result.finishResponse.meta.pagination?.nextPage ?: ""
                        // The lead filter's name comes from a string resource, while the activity
                        // filter's name below is a fixed literal.
                        val filterName = resourceUsecase.getString(R.string.all)

                        val allUp = result.allUpcoming
                        val list = result.alltype

                        // Init resets the errors, the delete flag and every filter field;
                        // leftSelected is kept from the previous state.
                        state.copy(
                            loading = false,
                            upcomingList = result.upcoming,
                            listAllUpcoming = allUp,
                            error = "",
                            finishDelete = false,
                            achievement = result.achievementResponse,
                            finishedList = finished,
                            nextPageFinished = nextPage,
                            serverError = "",
                            filterLeadId = "",
                            filterLeadName = filterName,
                            filterReviewId = "",
                            filterActivityCode = "",
                            filterActivityName = "Semua",
                            listType = list
                        )
                    }
                    is SalesActivityResult.UpdateFilterResult -> {
                        // A filter result replaces the finished list instead of appending to it,
                        // unlike NextFinishedValue.
                        val newFinished = result.finished.data.map { it.attributes }

                        state.copy(
                            loading = false,
                            upcomingList = result.upcomingList,
                            finishedList = newFinished,
                            nextPageFinished = result.finished.meta.pagination?.nextPage ?: ""
                        )
                    }
                    is SalesActivityResult.UpdateError -> {
                        state.copy(loading = false, error = result.error)
                    }
                    is SalesActivityResult.UpdateLoadingReview -> {
                        // Sets loading and stores the filter choice before the request answers, so
                        // a later UpdateError keeps these filter values.
                        state.copy(
                            loading = true,
                            filterLeadId = result.filterLeadId,
                            filterLeadName = result.filterLeadName,
                            filterReviewId = result.reviewId,
                            filterActivityCode = result.activityTypeCode,
                            filterActivityName = result.activityName
                        )
                    }
                    is SalesActivityResult.UpdateLoadingResult -> {
                        state.copy(loading = true, error = "")
                    }
                    is SalesActivityResult.NextFinishedValue -> {
                        // Pages are appended in arrival order without removing duplicates; for
                        // example, 20 listed items plus a page of 20 gives 40.
                        val currentFinished = state.finishedList
                        val newFinished = result.finishedListResponse.data.map { it.attributes }
                        val mergeList = currentFinished + newFinished
                        val nextPage = result.finishedListResponse.meta.pagination?.nextPage ?: ""
                        state.copy(loading = false, finishedList = mergeList, nextPageFinished = nextPage)
                    }
                    is SalesActivityResult.UpdateFinishDelete -> {
                        // finishDelete stays true until an InitResult sets it back to false; no
                        // other result here resets it.
                        state.copy(loading = false, error = "", finishDelete = true)
                    }
                    is SalesActivityResult.NoOps -> {
                        state
                    }
                    is SalesActivityResult.UpdateServerError -> {
                        // A result with an empty message clears serverError, which is how
                        // DeleteProcessorStep's delayed result hides the message.
                        state.copy(loading = false, serverError = result.error)
                    }
                    is SalesActivityResult.UpdateLeftSelectedResult -> {
                        state.copy(leftSelected = result.leftSelected)
                    }
                }
            }).skip(1).doOnNext {
                // Runs on the thread that emitted the result, so the Compose state is written from
                // the processors' scheduler or from the caller of accept.
                state.value = it
            }
    }
}
