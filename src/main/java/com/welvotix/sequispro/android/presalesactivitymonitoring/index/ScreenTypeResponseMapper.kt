/*
 * Wraps a screen response together with the intent's selection, screen type, title, branch code
 * and region id. This lets the reducer store the request's context alongside its data.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringRegionsResponse

import io.reactivex.rxjava3.functions.Function

internal class ScreenTypeResponseMapper(
    private val type: PresalesActivityMonitoringIndexIntent.LoadScreenType,
) : Function<ActivityMonitoringRegionsResponse, PresalesActivityMonitoringIndexResult> {

    override fun apply(response: ActivityMonitoringRegionsResponse): PresalesActivityMonitoringIndexResult {
        // The intent fields are copied as sent; they are not checked against the response.
        return PresalesActivityMonitoringIndexResult.FinishOnPeriodChange(
            activityMonitoringRegions = response,
            listSelectedRegionBranch = type.listSelectedRegionBranch,
            typeScreen = type.typeScreen,
            titleAppBar = type.titleAppBar,
            branchCode = type.branchCode,
            regionId = type.regionId,
        )
    }

}
