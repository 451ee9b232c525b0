/*
 * Reloads the current monitoring screen when a new period is picked, then records a "period" click
 * event. The period comes from the arguments, while branch code, region ID, title and
 * region/branch lists come from the state object passed in at construction, not from a fresh read
 * of the activity's state. The screen type's ordinal picks the tracking category and subcategory.
 * If the state has no screen type, nothing is reloaded or tracked.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodParcelData
import org.joda.time.LocalDate

class OnClickFilterPeriodCallback(
    private val activity: PresalesActivityMonitoringIndexActivity,
    private val state: PresalesActivityMonitoringIndexState
) : PresalesActivityMonitoringPeriodParcelData.Callback {

    override fun onPeriodSelected(startDate: LocalDate, endDate: LocalDate) {
        // A null typeScreen skips both the reload and the tracking; inside run, `this` is the
        // screen type enum value.
        state.typeScreen?.run {
            activity.loadScreen(
                typeScreen = this,
                startDate = startDate,
                endDate = endDate,
                branchCode = state.branchCode,
                regionId = state.regionId,
                pageTitle = state.titleAppBar,
                listAllRegionBranch = state.listAllRegionBranch,
                listSelectedRegionBranch = state.listSelectedRegionBranch
            )

            // These start empty, so an ordinal outside 0..2 still sends the event, with blank
            // category and subcategory.
            var eventCategory = ""
            var screenSubcategory = ""
            // Screen order: region list, branch list, agent list
            when (ordinal) {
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

            // Tracking runs only after loadScreen has been requested.
            activity.trackerUsecase.trackEvent(
                TrackerEvent.CLICK_BUTTON,
                mapOf(
                    TrackerParamKey.EVENTLABEL to "period",
                    TrackerParamKey.EVENTCATEGORY to eventCategory,
                    TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
                    TrackerParamKey.SCREENSUBCATEGORY to screenSubcategory
                )
            )
        }
    }
}
