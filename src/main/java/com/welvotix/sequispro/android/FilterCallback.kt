/*
 * Handles a sort choice from the search dialog. It turns the chosen parameter's custom code into a
 * sort order and dispatches a filter change to the activity's view model only when that order
 * differs from the current one. It then records a click event if the activity has parcel data. The
 * comparison uses the state given at construction and does not re-read it from the activity.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailIntent
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailState

class FilterCallback(
    private val state: FourBoxPlusDetailState,
    private val activity: FourBoxPlusDetailActivity
) : ChooseSearchDialog.Callback {

    override fun onMasterParamSelected(param: MasterParam) {
        // valueOf needs customCode to match an enum constant name exactly: "A_TO_Z" works, but
        // "a_to_z" throws before any dispatch or tracking happens.
        val monitoringSortBy = MonitoringSortBy.valueOf(param.customCode)
        // If the current order is A_TO_Z and A_TO_Z is picked again, nothing is dispatched, but
        // the click is still tracked below.
        if (state.selectedMonitoringSortBy != monitoringSortBy) {
            activity.viewModel.dispatch(
                FourBoxPlusDetailIntent.OnFilterChange(
                    monitoringSortBy,
                    state.keyword ?: ""
                )
            )
        }
        // Tracking runs only when parcelData is non-null, and the box name and screen name both
        // come from it.
        activity.parcelData?.let {
            val boxName = FourBoxPlusDetailActivity.getBoxName(it.boxType)
            val eventTrack = activity.trackerUsecase
            eventTrack.trackEvent(
                TrackerEvent.CLICK_BUTTON,
                mapOf(
                    TrackerParamKey.EVENTLABEL to "sort_by",
                    TrackerParamKey.EVENTCATEGORY to FourBoxPlusDetailActivity.getTrackerScreenName(
                        it.fourBoxPlusDetailScreenType,
                        boxName
                    ),
                    TrackerParamKey.SCREENCATEGORY to "monitoring_4boxplus",
                    TrackerParamKey.SCREENSUBCATEGORY to boxName,
                    TrackerParamKey.TYPE_NAME to when (monitoringSortBy) {
                        // This when is an expression, so it must cover every MonitoringSortBy
                        // constant. Adding a constant requires a label here or the build fails,
                        // and the labels are the values reported to the tracker.
                        MonitoringSortBy.A_TO_Z -> "a_to_z"
                        MonitoringSortBy.Z_TO_A -> "z_to_a"
                        MonitoringSortBy.FYAP_A_DESCENDING -> "fyap_a_highest"
                        MonitoringSortBy.FYAP_A_ASCENDING -> "fyap_a_lowest"
                        MonitoringSortBy.FYAP_B_DESCENDING -> "fyap_b_highest"
                        MonitoringSortBy.FYAP_B_ASCENDING -> "fyap_b_lowest"
                        MonitoringSortBy.TOTAL_AGENT_DESCENDING -> "total_agen_highest"
                        MonitoringSortBy.TOTAL_AGENT_ASCENDING -> "total_agen_lowest"
                    }
                )
            )
        }
    }
}
