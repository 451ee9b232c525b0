/*
 * Applies each emitted index state to the activity. It first sets the loading indicator, then
 * publishes the state into activity.state. When the state's last result is
 * FinishLoadPeriodRegionBranch, it loads the current screen with the stored period and
 * region/branch values.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexResult
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import io.reactivex.rxjava3.functions.Consumer

class OnCreateStateConsumer(private val activity: PresalesActivityMonitoringIndexActivity) :
    Consumer<PresalesActivityMonitoringIndexState> {

    override fun accept(state: PresalesActivityMonitoringIndexState) {
        activity.showLoading(showLoading = state.isLoading)
        // The state is published before loadScreen, so callbacks that read activity.state.value,
        // such as the region filter, see this state.
        activity.state.value = state


        // Only a finished period/region/branch load triggers a screen load; every other result
        // just updates the loading flag and state.
        when (state.lastPresalesActivityMonitoringResult) {
            is PresalesActivityMonitoringIndexResult.FinishLoadPeriodRegionBranch -> {
                state.typeScreen?.run {
                    // Both stored period dates must be present; otherwise the load is skipped even
                    // after the finish result.
                    if (state.selectedStartPeriod != null && state.selectedEndPeriod != null) {
                        activity.loadScreen(
                            typeScreen = this,
                            startDate = state.selectedStartPeriod,
                            endDate = state.selectedEndPeriod,
                            branchCode = state.branchCode,
                            regionId = state.regionId,
                            pageTitle = state.titleAppBar,
                            listAllRegionBranch = state.listAllRegionBranch,
                            listSelectedRegionBranch = state.listSelectedRegionBranch
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
