/*
 * Feeds dispatched intents through a relay into the composer and folds the results with the
 * reducer into a state stream.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class AdvanceChooseSearchViewModelImpl(
    val networkScheduler: Scheduler = Schedulers.io()
) : AdvanceChooseSearchViewModel() {

    /**
     * A PublishRelay never terminates and replays nothing, so intents dispatched before
     * observeState is subscribed are lost.
     */
    private val intentSubject = PublishRelay.create<AdvanceChooseSearchIntent>()

    private val initComposer = AdvanceChooseSearchComposer(this, 1)

    val keywordChangeComposer = KeywordChangeTransformer()

    val stateComposer = AdvanceChooseSearchComposer(this, 0)

    /**
     * Each call builds a separate chain with its own scan state; skip(1) drops the null seed, so
     * subscribers first see a state after the first result.
     */
    override fun observeState(): Observable<AdvanceChooseSearchState> = intentSubject
        .compose(initComposer)
        .cast(AdvanceChooseSearchResult::class.java)
        .scan(
            AdvanceChooseSearchState(dataState = null),
            AdvanceChooseSearchReducer(this)
        ).skip(1)

    override fun dispatchIntent(intent: AdvanceChooseSearchIntent) {
        return intentSubject.accept(intent)
    }
}
