/*
 * Holds the review sheet's intent relay and builds the pipeline from intents to states. Intents
 * pushed in through proccessIntent pass through toResult into ResultMapper, and the results are
 * scanned into ReviewState by ReviewStateReducer.
 */
package com.welvotix.sequispro.android.salesActivity.review

import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class ReviewViewModel(
    val useCase: SalesActUseCase,
    val scheduler: Scheduler,
) : ViewModel() {

    /**
     * A PublishRelay keeps no history, so intents accepted before listen() is subscribed are never
     * seen.
     */
    val intentProcessor = PublishRelay.create<ReviewIntent>()
    val intents get() = intentProcessor

    fun proccessIntent(intent: ReviewIntent) = intentProcessor.accept(intent)

    /** The sheet's states: each intent's results folded into the last state, the first state included. */
    fun listen(): Observable<ReviewState> = intentProcessor.compose(toResult).scan(ReviewState(), ReviewStateReducer())

    /**
     * publish shares one subscription to the intents among ResultMapper's four ofType branches.
     */
    val toResult = ObservableTransformer<ReviewIntent, ReviewResult> { intents ->
        intents.publish(ResultMapper(this))
    }

    val submitProcessor = ObservableTransformer<ReviewIntent.Submit, ReviewResult> { submits ->
        submits.flatMap(SubmitProcessor(this))
    }

}
