package com.welvotix.sequispro.android.salesActivity.review

import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import relay.IntentRelay
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class ReviewViewModel(
    val useCase: SalesActUseCase,
    val scheduler: Scheduler,
) : ViewModel() {

    val intentProcessor = IntentRelay<ReviewIntent>()

    /**
     * Publishing shares one subscription to the intents among all the per-type branches in
     * ResultMapper.
     */
    val toResult = ObservableTransformer<ReviewIntent, ReviewResult> { intents ->
        intents.publish(ResultMapper(this))
    }

    /**
     * flatMap lets a new submit start while an earlier request is still running.
     */
    val submitProcessor = ObservableTransformer<ReviewIntent.Submit, ReviewResult> { submits ->
        submits.flatMap(SubmitProcessor(this))
    }

}
