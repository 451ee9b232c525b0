package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class InitLoadAgentIntentMapper(private val viewModel: PresalesActivityMonitoringAgentViewModelImpl) :
    Function<PresalesActivityMonitoringAgentIntent, Observable<PresalesActivityMonitoringAgentResult>> {

    /**
     * The cast is unconditional, so only InitLoadAgent intents may arrive here.
     */
    override fun apply(it: PresalesActivityMonitoringAgentIntent) =
        (it as PresalesActivityMonitoringAgentIntent.InitLoadAgent).run {
            // The dates are sent as the period values' toString(), so their wire format follows
            // that type.
            viewModel.usecase.getAgentActivity(
                agentCode = this.agentCode,
                fromDate = this.selectedStartPeriod.toString(),
                toDate = this.selectedEndPeriod.toString()
            )
                .g(viewModel.scheduler)
                .h()
                .j(FinishInitLoadAgentMapper)
                .b(viewModel.errorHandler)
                .r(
                    arrayOf(
                        PresalesActivityMonitoringAgentResult.StartShimmer,
                        PresalesActivityMonitoringAgentResult.OnPeriodChange(
                            this.selectedStartPeriod, this.selectedEndPeriod
                        )
                    )
                )
        }
}
