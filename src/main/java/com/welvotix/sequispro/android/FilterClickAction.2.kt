/*
 * Handles a tap on one monitoring filter button by opening the matching selection dialog over the
 * agent activity. State is read from activity.stateStore at click time, not at construction, so
 * each dialog shows the latest selections. PERIOD opens a period picker seeded with all periods
 * and the current range, then logs a click event. ACTIVITY_TYPE and REVIEW_TYPE open a searchable
 * chooser whose callback receives the activity. Any other type does nothing.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodParcelData
import org.json.JSONObject

/**
 * FilterRowContent builds one instance per filter item and remembers it keyed on the item and
 * activity.
 */
class FilterClickAction(
    private val filterData: MonitoringFilterUIData,
    private val activity: PresalesActivityMonitoringAgentActivity
) : () -> Unit {
    override fun invoke() {
        // Disabled filters ignore taps, so no dialog opens and nothing is tracked.
        if (!filterData.enabled) return

        val state = activity.stateStore.value
        when (filterData.type) {
            MonitoringFilterType.PERIOD -> {
                // Without both ends of a selected range there is nothing to seed the picker with,
                // so the tap is dropped.
                val startPeriod = state.selectedStartPeriod ?: return
                val endPeriod = state.selectedEndPeriod ?: return
                // allPeriod is parsed from its string form into a new JSONObject for the dialog.
                PresalesActivityMonitoringPeriodParcelData(
                    initPeriod = JSONObject(state.allPeriod.toString()),
                    startDate = startPeriod,
                    endDate = endPeriod,
                    onPeriodSelected = PresalesActivityMonitoringAgentActivity.OnPeriodSelected(activity)
                ).let {
                    PresalesActivityMonitoringPeriodDialog().apply {
                        presalesActivityMonitoringPeriodParcelData = it
                    }.show(activity.supportFragmentManager, "")

                    // Only the period filter sends a tracking event, and only after its dialog is
                    // shown.
                    activity.trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_BUTTON, mapOf(
                            TrackerParamKey.EVENTLABEL to "period",
                            TrackerParamKey.EVENTCATEGORY to "monitoring_presales_activity-agent_activity",
                            TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
                            TrackerParamKey.SCREENSUBCATEGORY to "agent_activity"
                        )
                    )
                }
            }

            // Both the current selection and the full option list are mapped to master params, so
            // the chooser can mark the current activity type among the options.
            MonitoringFilterType.ACTIVITY_TYPE -> {
                ChooseSearchDialog().apply {
                    dialogData = ChooseSearchDialogData(
                        selected = state.selectedActivityBy.toMasterParam(),
                        items = state.allActivityType.map { it.toMasterParam() },
                        title = activity.getString(R.string.title_activity_type),
                        onFormSelected = OnMasterParamSelected(
                            activity
                        )
                    )
                }.show(activity.supportFragmentManager, "")
            }

            // Uses the same chooser, fed with review-type state and an OnReviewTypeSelected
            // callback.
            MonitoringFilterType.REVIEW_TYPE -> {
                ChooseSearchDialog().apply {
                    dialogData = ChooseSearchDialogData(
                        selected = state.selectedReviewBy.toMasterParam(),
                        items = state.allReviewType.map { it.toMasterParam() },
                        title = activity.getString(R.string.title_review_type),
                        onFormSelected = OnReviewTypeSelected(
                            activity
                        )
                    )
                }.show(activity.supportFragmentManager, "")
            }

            else -> {}
        }
    }

}
