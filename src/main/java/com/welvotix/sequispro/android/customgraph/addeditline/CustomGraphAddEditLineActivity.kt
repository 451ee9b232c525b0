/*
 * Opens a screen for adding or editing one line of a custom graph, driven by the "parcel_data"
 * extra in the launching intent. In onCreate the extra is handed to a Hilt assisted factory to
 * build the ViewModel, and a Compose screen is shown that ends the activity through an onFinish
 * callback carrying a result code. In onResume the same extra is read again to send a screen-view
 * event whose name depends on whether the action is Add or Edit. With no usable extra, the
 * activity finishes at once and tracks nothing.
 */
package com.welvotix.sequispro.android.customgraph.addeditline

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

@AndroidEntryPoint
class CustomGraphAddEditLineActivity : Hilt_CustomGraphAddEditLineActivity() {

    /**
     * Assigned only when the parcel extra is present, and read only inside that same branch, so
     * the missing-extra path never touches it uninitialized.
     */
    lateinit var customGraphAddEditLineViewModel: CustomGraphAddEditLineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the intent or the extra is null, the elvis branch finishes the activity without
        // setting any content or creating the ViewModel.
        intent?.getParcelableExtra<CustomGraphAddEditLineParcelData>("parcel_data")?.let { data ->
            // The parcel data is handed to the assisted ViewModel factory through the creation extras
            customGraphAddEditLineViewModel = viewModels<CustomGraphAddEditLineViewModel>(
                extrasProducer = {
                    defaultViewModelCreationExtras.withCreationCallback<CustomGraphAddEditLineViewModel.Factory> { factory ->
                        factory.create(data)
                    }
                }
            ).value
            setContent {
                val activity = this@CustomGraphAddEditLineActivity
                CustomGraphAddEditLineScreen(
                    modifier = Modifier.fillMaxSize(),
                    customGraphAddEditLineViewModel = customGraphAddEditLineViewModel,
                    onFinish = remember(activity) {
                        { resultCode: Int ->
                            activity.setResult(resultCode)
                            activity.finish()
                        }
                    }
                )
            }
        } ?: finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a screen view is recorded each time the screen returns to the
        // foreground, not only on first creation.
        intent?.getParcelableExtra<CustomGraphAddEditLineParcelData>("parcel_data")?.let { data ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to when (data.action) {
                        is CustomGraphAddEditLineParcelData.Action.Add -> "monitoring_custom_graph-line_data-new"
                        is CustomGraphAddEditLineParcelData.Action.Edit -> "monitoring_custom_graph-line_data-edit"
                    },
                    TrackerParamKey.SCREENCATEGORY to "monitoring_custom_graph",
                    TrackerParamKey.SCREENSUBCATEGORY to "line_data"
                )
            )
        }
    }
}
