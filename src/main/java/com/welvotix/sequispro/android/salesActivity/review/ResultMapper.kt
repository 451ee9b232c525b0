/*
 * Splits one shared intent stream by intent type and merges every branch's results back into a
 * single stream. Status, description and init intents each map to exactly one result through plain
 * mappers. Submit intents go through the view model's submitProcessor, which can emit several
 * results per submit.
 */
package com.welvotix.sequispro.android.salesActivity.review

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ResultMapper(private val viewModel: ReviewViewModel) :
    Function<Observable<ReviewIntent>, Observable<ReviewResult>> {

    override fun apply(intents: Observable<ReviewIntent>): Observable<ReviewResult> {
        return Observable.merge(
            listOf(
                intents.ofType(ReviewIntent.StatusUpdate::class.java)
                    .map(StatusMapper),
                intents.ofType(ReviewIntent.DescriptionIntent::class.java)
                    .map(DescriptionMapper),
                intents.ofType(ReviewIntent.Submit::class.java)
                    .compose(viewModel.submitProcessor),
                intents.ofType(ReviewIntent.InitIntent::class.java)
                    .map(InitMapper)
            ),
        )
    }
}
