/*
 * Applies a new region and branch selection from the view-by dialog. It updates the activity's
 * selection at once, asks the view model to reload for the current month with the full list passed
 * alongside, and tracks the click every time, even when nothing changed.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexIntent
import com.welvotix.sequispro.android.fourbox.index.RegionBranch

class FourBoxIndexViewByCallback(
    private val activity: FourBoxIndexActivity,
) : MonitoringViewByDialog.Callback {

    override fun onSelectionChanged(_listSelectedRegionBranch: List<RegionBranch>) {
        // Stored before the view model replies, so viewDetail uses the new selection even if
        // SetSelectedRegionBranch has not been rendered yet.
        activity.selectedRegionBranches = _listSelectedRegionBranch
        // allRegionBranches may still be null at this point; it is passed on as it is.
        activity.viewModel.sendIntent(FourBoxIndexIntent.OnSelectRegionBranch(activity.selectedMtd, _listSelectedRegionBranch, activity.allRegionBranches))

        activity.trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, mapOf(TrackerParamKey.EVENTLABEL to "view_by", TrackerParamKey.EVENTCATEGORY to "monitoring_4boxes-index", TrackerParamKey.SCREENCATEGORY to "monitoring_4boxes", TrackerParamKey.SCREENSUBCATEGORY to "index"))
    }

}
