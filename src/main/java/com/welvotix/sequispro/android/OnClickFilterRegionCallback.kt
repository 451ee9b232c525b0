/*
 * Handles a change in the "view by" region/branch dialog by reloading the current screen with the
 * new selection, then records a "view_by" click event. Every other argument to loadScreen comes
 * from the activity's current state. The tracking category follows the same ordinal mapping as the
 * period filter.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog

class OnClickFilterRegionCallback(private val activity: PresalesActivityMonitoringIndexActivity) :
    MonitoringViewByDialog.Callback {
    override fun onSelectionChanged(listSelectedRegionBranch: MutableList<Any>) {
        // The state is read when the callback fires, so the latest selected period and screen type
        // are used.
        val state = activity.state.value
        state.run {
            typeScreen?.let { typeScreen ->
                if (selectedStartPeriod != null && selectedEndPeriod != null) {
                    // Only listSelectedRegionBranch comes from the dialog argument; it replaces
                    // the state's own selected list for this load.
                    activity.loadScreen(
                        typeScreen = typeScreen,
                        startDate = selectedStartPeriod,
                        endDate = selectedEndPeriod,
                        branchCode = branchCode,
                        regionId = regionId,
                        pageTitle = titleAppBar,
                        listAllRegionBranch = listAllRegionBranch,
                        listSelectedRegionBranch = listSelectedRegionBranch
                    )

                    // The ordinal maps to a category, e.g. ordinal 1 gives
                    // "monitoring_presales_activity-branch_list" and "branch_list"; any other
                    // value leaves both empty.
                    var eventCategory = ""
                    var screenSubcategory = ""
                    // Screen order: region list, branch list, agent list
                    when (typeScreen.ordinal) {
                        0 -> {
                            eventCategory = "monitoring_presales_activity-region_list"
                            screenSubcategory = "region_list"
                        }
                        1 -> {
                            eventCategory = "monitoring_presales_activity-branch_list"
                            screenSubcategory = "branch_list"
                        }
                        2 -> {
                            eventCategory = "monitoring_presales_activity-agent_list"
                            screenSubcategory = "agent_list"
                        }
                    }

                    // The event is sent only on the branch where a reload was requested.
                    activity.trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_BUTTON,
                        mapOf(
                            TrackerParamKey.EVENTLABEL to "view_by",
                            TrackerParamKey.EVENTCATEGORY to eventCategory,
                            TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
                            TrackerParamKey.SCREENSUBCATEGORY to screenSubcategory
                        )
                    )
                }
            }
        }
    }
}
