/*
 * Handles a period chosen in the choose-search dialog. The selected parameter's customCode is
 * parsed as a date-time and compared with the period captured when the callback was built.
 * OnPeriodChange is dispatched only when the two differ, and the click is tracked either way.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexIntent
import org.joda.time.DateTime

class FourBoxPlusIndexPeriodCallback(
    private val period: DateTime,
    private val activity: FourBoxPlusIndexActivity,
) : ChooseSearchDialog.Callback {

    override fun onMasterParamSelected(param: MasterParam) {
        // DateTime.parse throws on a customCode it cannot parse as an ISO date-time, and that
        // exception escapes this callback.
        val newPeriod = DateTime.parse(param.customCode)
        if (!newPeriod.isEqual(period)) {
            activity
                .viewModel
                .value
                .dispatch(FourBoxPlusIndexIntent.OnPeriodChange(newPeriod))
        }
        activity.trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            mapOf(
                TrackerParamKey.EVENTLABEL to "period",
                TrackerParamKey.EVENTCATEGORY to "monitoring_4boxplus-index",
                TrackerParamKey.SCREENCATEGORY to "monitoring_4boxplus",
                TrackerParamKey.SCREENSUBCATEGORY to "index",
            )
        )
    }
}
