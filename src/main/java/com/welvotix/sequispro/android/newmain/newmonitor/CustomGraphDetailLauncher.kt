/*
 * Handles a click on a menu option for one custom graph. When the clicked option equals the
 * configured `menuOption`, it logs a button-click tracking event for the monitoring index screen.
 * It then starts `CustomGraphDetailActivity` for `customGraphId` through an activity-result
 * launcher. The tracking call runs before the launch.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailParcelData
import com.welvotix.sequispro.android.ruby.core.field.FieldOption

class CustomGraphDetailLauncher(private val menuOption: FieldOption, private val trackerUsecase: TrackerUsecase, private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, private val destinationHelper: Context, private val customGraphId: Long) : Function1<FieldOption, Unit> {
    override fun invoke(p1: FieldOption) {
        // Matching uses `FieldOption` equality, so clicks on every other option do nothing, with
        // no tracking and no launch.
        if (p1 == menuOption) {
            trackerUsecase.trackEvent(
                TrackerEvent.CLICK_BUTTON,
                hashMapOf(
                    TrackerParamKey.EVENTLABEL to "monitoring_custom_graph-detail",
                    TrackerParamKey.EVENTCATEGORY to "monitoring-index",
                    TrackerParamKey.SCREENCATEGORY to "monitoring",
                    TrackerParamKey.SCREENSUBCATEGORY to "index"
                )
            )
            // The result comes back to the callback the launcher was registered with.
            // `CustomGraphDetailActivity` has to read the parcel under the same `parcel_data` key.
            launcher.launch(
                Intent(destinationHelper, CustomGraphDetailActivity::class.java).putExtra("parcel_data", CustomGraphDetailParcelData(customGraphId))
            )
        }
    }
}
