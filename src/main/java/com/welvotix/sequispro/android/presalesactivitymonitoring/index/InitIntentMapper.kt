/*
 * Turns an Init intent into the first-load result stream: StartShimmer, then a FinishInit built
 * from the activity types fetched on the view model's IO scheduler, or the item
 * viewModel.errorHandler substitutes on failure.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityTypeResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitIntentMapper(private val viewModel: PresalesActivityMonitoringAgentViewModelImpl) :
    Function<PresalesActivityMonitoringAgentIntent, Observable<PresalesActivityMonitoringAgentResult>> {

    /**
     * Only Init intents may be passed here; any other intent type fails the cast with a
     * ClassCastException.
     */
    override fun apply(it: PresalesActivityMonitoringAgentIntent) =
        (it as PresalesActivityMonitoringAgentIntent.Init).run {
            (viewModel.usecase.getActivityMonitoringType() as Single<List<ActivityTypeResponse>>)
                .subscribeOn(viewModel.scheduler)
                .toObservable()
                .map(FinishInitMapper(this))
                .compose(viewModel.errorHandler)
        }.run {
            // concat subscribes to the fetch only after the StartShimmer item completes, so the
            // Loading state always comes before the data or error state.
            Observable.concat(
                Observable.just<PresalesActivityMonitoringAgentResult>(
                    PresalesActivityMonitoringAgentResult.StartShimmer
                ),
                this
            )
        }
}
