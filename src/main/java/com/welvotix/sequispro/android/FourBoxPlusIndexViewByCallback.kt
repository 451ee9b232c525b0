/*
 * Handles a new region and branch selection from the view-by dialog. It dispatches
 * OnRegionBranchChange with the current period, the full region-branch list and the new selection,
 * then tracks the click with the view_by label.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexIntent

class FourBoxPlusIndexViewByCallback(
    private val activity: FourBoxPlusIndexActivity
) : MonitoringViewByDialog.Callback {

    override fun onSelectionChanged(listSelectedRegionBranch: List<RegionBranch>) {
        // Inside with, selectedPeriod and listAllRegionBranch resolve against
        // activity.state.value, so the intent carries them as they are when the selection arrives.
        with(
            activity.state.value
        ) {
            activity
                .viewModel
                .value
                .dispatch(
                    FourBoxPlusIndexIntent
                        .OnRegionBranchChange(
                            selectedPeriod,
                            listAllRegionBranch,
                            listSelectedRegionBranch
                        )
                )
        }
        activity.trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            mapOf(
                TrackerParamKey.EVENTLABEL to "view_by",
                TrackerParamKey.EVENTCATEGORY to "monitoring_4boxplus-index",
                TrackerParamKey.SCREENCATEGORY to "monitoring_4boxplus",
                TrackerParamKey.SCREENSUBCATEGORY to "index",
            )
        )
    }
}
