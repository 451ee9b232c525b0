/*
 * For each filter intent, first emits a loading-review result that carries the chosen lead, review
 * and activity values. It then fetches the finished activities for that filter. Once those arrive,
 * it fetches the filtered leads for the same lead id and activity code and combines both answers
 * into one filter result. A failure in either call ends that filter's stream with a single error
 * result.
 */
package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class FilterProcessorStep(private val viewModel: SalesActivityViewModel) :
    ObservableTransformer<SalesActivityIntent.UpdateFilter, SalesActivityResult> {

    override fun apply(upstream: Observable<SalesActivityIntent.UpdateFilter>): ObservableSource<SalesActivityResult> {
        return upstream.flatMap { filter ->
            viewModel.useCase.postActivity("", filter.leadId, filter.reviewId, filter.activityCode)
                .toObservable()
                .flatMapSingle {
                    // Runs only after postActivity succeeds; `it` is that response, which the
                    // reducer reads as the finished list, while the leads answer becomes the
                    // upcoming list.
                    viewModel.useCase.getFilteredLeads(filter.leadId, filter.activityCode)
                        .map { upcoming ->
                            SalesActivityResult.UpdateFilterResult(it, upcoming)
                        }
                }
                .let {
                    // The loading-review result goes out before the requests start, so the reducer
                    // stores the filter choice even if the requests later fail.
                    Observable.concat<SalesActivityResult>(
                        Observable.just(
                            SalesActivityResult.UpdateLoadingReview(
                                filter.leadId,
                                filter.leadName,
                                filter.reviewId,
                                filter.activityCode,
                                filter.activityName
                            )
                        ),
                        it
                    )
                }
                .onErrorReturn { error ->
                    val returnError = HttpUtil.toErrorReturn(error)
                    // Replacing the error with a result keeps the failure inside this inner
                    // stream, so the merged result stream in ToResultStep keeps running.
                    SalesActivityResult.UpdateError(returnError.error)
                }
                .subscribeOn(viewModel.scheduler)
        }
    }
}
