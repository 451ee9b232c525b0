/*
 * Turns a pick in the month chooser into a new month for the index screen. It reads the month from
 * the chosen param's customCode and asks the view model to reload only when that month differs
 * from the activity's selectedMtd; the click is tracked either way.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexIntent
import org.joda.time.DateTime

class FourBoxIndexMtdCallback(
    private val activity: FourBoxIndexActivity,
) : ChooseSearchDialog.Callback {

    override fun onMasterParamSelected(_masterParam: MasterParam) {
        timber.log.Timber.d("${javaClass.simpleName} onSelected name=${_masterParam.localeName} call onContentChange")
        // Joda's DateTime.parse throws on a customCode it cannot parse, so a malformed option
        // fails before anything is sent or tracked.
        val selectedMtd = DateTime.parse(_masterParam.customCode)
        // isEqual compares instants, so picking an option whose instant equals the current
        // selectedMtd sends no intent.
        if (!selectedMtd.isEqual(activity.selectedMtd)) {
            activity.viewModel.sendIntent(FourBoxIndexIntent.OnSelectMTD(selectedMtd))
        }

        activity.trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, mapOf(TrackerParamKey.EVENTLABEL to "period", TrackerParamKey.EVENTCATEGORY to "monitoring_4boxes-index", TrackerParamKey.SCREENCATEGORY to "monitoring_4boxes", TrackerParamKey.SCREENSUBCATEGORY to "index"))
    }

}
