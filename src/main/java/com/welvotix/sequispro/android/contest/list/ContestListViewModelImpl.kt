/*
 * Loads the contests for a status on each refresh intent and exposes the outcome as a stream of
 * list states. dispatch feeds the relay. listen routes Refresh intents through initComposer, which
 * emits StartRefresh, then runs the use case fetch on the io scheduler. A successful fetch becomes
 * FinishRefresh and any error becomes ErrorRefresh. scan folds these results into ContestListState
 * and replaces only dataState, so one refresh moves it to Loading and then to ShowData or
 * ErrorRetry.
 */
package com.welvotix.sequispro.android.contest.list

import com.jakewharton.rxrelay3.PublishRelay

import timber.log.Timber

import com.welvotix.sequispro.android.contest.ContestUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

class ContestListViewModelImpl(
    private val contestUsecase: ContestUsecase,
) : ContestListViewModel() {
    private val networkScheduler: Scheduler = Schedulers.io()
    /**
     * The relay does not replay, so refreshes dispatched before listen is subscribed are lost.
     */
    private val intents = PublishRelay.create<ContestListIntent>()

    // Routes the refresh intents to the fetching composer and merges its results
    private val refreshFlattener = ObservableTransformer<ContestListIntent, ContestListResult> { intents ->
        Observable
            .fromIterable(
                listOf(
                    intents
                        .ofType(ContestListIntent.Refresh::class.java)
                        .compose(initComposer)
                )
            ).flatMap(Functions.identity(), Int.MAX_VALUE)
    }

    /**
     * flatMap with unbounded concurrency runs overlapping refreshes side by side. Their results
     * reach the reducer in completion order, not dispatch order.
     */
    private val initComposer = ObservableTransformer<ContestListIntent.Refresh, ContestListResult> { intents ->
        intents
            .flatMap({ intent ->
                val request = contestUsecase.getContestsByStatus(intent.contestStatus)
                    .subscribeOn(networkScheduler)
                    .toObservable()
                    .map<ContestListResult>(ContestListResult::FinishRefresh)
                    .onErrorReturn {
                        // Turning the error into a result keeps the outer stream and the listen
                        // chain alive after a failed fetch.
                        ContestListResult.ErrorRefresh
                    }
                // Emits the loading result before the fetched one
                Observable.concat(Observable.just(ContestListResult.StartRefresh), request)
            }, Int.MAX_VALUE)
    }

    override fun dispatch(refresh: ContestListIntent.Refresh) {
        intents.accept(refresh)
    }

    /**
     * The seed state has no data state. skip(1) drops it, so the first emission is Loading from
     * the first refresh.
     */
    override fun listen(): Observable<ContestListState> = intents
        .compose(refreshFlattener)
        .scan(ContestListState(dataState = null)) { previousState, result ->
            Timber.d("reducer ContestListState result=${result::class.java.simpleName}")
            // The when covers the three sealed results with no else branch, so any new result type
            // needs its own branch here.
            when (result) {
                ContestListResult.StartRefresh -> previousState.copy(
                    dataState = ContestListState.DataState.Loading,
                )

                is ContestListResult.FinishRefresh -> previousState.copy(
                    dataState = ContestListState.DataState.ShowData(
                        listGetContestListResponse = result.listGetContestListResponse,
                    ),
                )

                ContestListResult.ErrorRefresh -> previousState.copy(
                    dataState = ContestListState.DataState.ErrorRetry,
                )
            }
        }.skip(1)
}
