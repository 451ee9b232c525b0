/*
 * Mirrors the activity-by filter callback, but turns the chosen MasterParam into a LoadReviewBy
 * intent for the activity's view model and then logs a click event labelled "review_by". Each
 * selection reads viewModel and trackerUsecase from the held activity.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentIntent

internal class PresalesActivityMonitoringAgentActivityOnClickFilter6(
    private val activity: PresalesActivityMonitoringAgentActivity
) : ChooseSearchDialog.Callback {
    override fun onMasterParamSelected(masterParam: MasterParam) {
        activity.viewModel.dispatch(
            PresalesActivityMonitoringAgentIntent.LoadReviewBy(masterParam)
        )
        // The tracking parameters are constants, so the logged event never says which MasterParam
        // was picked, only that review_by was used.
        activity.trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON, mapOf(
                TrackerParamKey.EVENTLABEL to "review_by",
                TrackerParamKey.EVENTCATEGORY to "monitoring_presales_activity-agent_activity",
                TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to "agent_activity"
            )
        )
    }
}
