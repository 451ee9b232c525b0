/*
 * Pairs each list of activity types loaded by the usecase with the parcel data of the Init intent
 * this mapper was built with, producing one FinishInit result for each emitted list.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityTypeResponse
import io.reactivex.rxjava3.functions.Function

class FinishInitMapper(private val init: PresalesActivityMonitoringAgentIntent.Init): Function<List<ActivityTypeResponse>, PresalesActivityMonitoringAgentResult> {
    override fun apply(t: List<ActivityTypeResponse>): PresalesActivityMonitoringAgentResult {
        return PresalesActivityMonitoringAgentResult.FinishInit(
            parcelData = init.parcelData,
            allActivityType = t
        )
    }
}
