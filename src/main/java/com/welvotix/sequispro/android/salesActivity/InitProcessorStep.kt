/*
 * Loads the screen's starting data for each init intent through a chain of calls, each run one
 * after another. The chain fetches the filtered leads with empty filters, the activity list, the
 * first set of finished activities, the upcoming activities and the activity types. The first
 * three answers build an InitResult with placeholder values in the last two slots, and each later
 * step copies its own answer into that result. A loading result goes out before any call starts,
 * and a failure at any step yields one error result instead of the init result.
 */
package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse
import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class InitProcessorStep(private val viewModel: SalesActivityViewModel) :
    ObservableTransformer<SalesActivityIntent.Init, SalesActivityResult> {

    override fun apply(upstream: Observable<SalesActivityIntent.Init>): ObservableSource<SalesActivityResult> {
        return upstream.flatMap {
            // Each call starts only after the previous Single succeeds, so the whole load takes
            // the sum of the call durations and the first failure skips the rest.
            viewModel.useCase.getFilteredLeads("", "")
                .toObservable()
                .flatMapSingle { filters ->
                    viewModel.useCase.getActivityList()
                        .map { achievements ->
                            Pair(filters, achievements)
                        }
                }
                .flatMapSingle { (filters, achievements) ->
                    viewModel.useCase.postActivity("", "", "", "")
                        .map<SalesActivityResult> { finish ->
                            SalesActivityResult.InitResult(filters, achievements, finish, GetAllUpcomingResponse(), emptyList())
                        }
                }
                // The remaining steps only fill in parts of an init result
                .flatMapSingle { prevResult ->
                    viewModel.useCase.createActivity("", "", "")
                        .map { upcoming ->
                            if (prevResult is SalesActivityResult.InitResult) {
                                // prevResult is typed as the base result, so the type check is
                                // needed to reach copy; the preceding map always yields an
                                // InitResult here.
                                prevResult.copy(allUpcoming = upcoming)
                            } else {
                                prevResult
                            }
                        }
                }
                .flatMapSingle { prevResult ->
                    viewModel.useCase.getActivityTypes()
                        .map { list ->
                            if (prevResult is SalesActivityResult.InitResult) {
                                // Only each item's attributes are kept, the same shape the reducer
                                // stores as listType.
                                prevResult.copy(alltype = list.data.map { it.attributes })
                            } else {
                                prevResult
                            }
                        }
                }
                .let {
                    // concat emits the loading result before subscribing to the chain, so the
                    // reducer shows loading before the first request.
                    Observable.concat<SalesActivityResult>(
                        Observable.just(
                            SalesActivityResult.UpdateLoadingResult()
                        ),
                        it
                    )
                }
                .onErrorReturn { error ->
                    val returnError = HttpUtil.toErrorReturn(error)
                    // The reducer turns this into a cleared loading flag and a stored error
                    // message.
                    SalesActivityResult.UpdateError(returnError.error)
                }
                .subscribeOn(viewModel.scheduler)
        }
    }
}
