/*
 * Turns an InitLoadAgent intent into a result stream that fetches the agent's activities for the
 * chosen period. Before the fetch result it emits StartShimmer and then OnPeriodChange, so the
 * reducer shows loading and updates the period filter at once. The list then arrives as
 * FinishInitLoadAgent or, on failure, as the item substituted by viewModel.errorHandler.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitLoadAgentIntentMapper(private val viewModel: PresalesActivityMonitoringAgentViewModelImpl) :
    Function<PresalesActivityMonitoringAgentIntent, Observable<PresalesActivityMonitoringAgentResult>> {

    /**
     * Any intent other than InitLoadAgent fails the cast. Both periods reach the usecase as their
     * toString() text.
     */
    override fun apply(it: PresalesActivityMonitoringAgentIntent) =
        (it as PresalesActivityMonitoringAgentIntent.InitLoadAgent).run {
            (viewModel.usecase.getAgentActivity(
                this.agentCode,
                this.selectedStartPeriod.toString(),
                this.selectedEndPeriod.toString()
            ) as Single<List<ActivityMonitoringAgentResponse>>)
                .subscribeOn(viewModel.scheduler)
                .toObservable()
                .map(FinishInitLoadAgentMapper)
                .compose(viewModel.errorHandler)
                .startWithArray(
                    *arrayOf(
                        PresalesActivityMonitoringAgentResult.StartShimmer,
                        PresalesActivityMonitoringAgentResult.OnPeriodChange(
                            this.selectedStartPeriod, this.selectedEndPeriod
                        )
                    )
                )
        }
}
