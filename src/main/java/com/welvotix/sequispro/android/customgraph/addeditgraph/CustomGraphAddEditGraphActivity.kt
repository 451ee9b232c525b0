/*
 * Hosts the add/edit custom graph screen. It reads the action from the "parcel_data" extra, builds
 * the view model through its assisted factory with that data, and shows the Compose screen. The
 * screen calls back to set the activity result, attaching the graph id only when one is given, and
 * then closes. Without the extra, the activity finishes at once.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph

import android.content.Intent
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
class CustomGraphAddEditGraphActivity : Hilt_CustomGraphAddEditGraphActivity() {

    /**
     * Assigned only in onCreate when the extra is present. If the extra is missing, this stays
     * uninitialized, and reading it would throw.
     */
    lateinit var customGraphAddEditGraphViewModel: CustomGraphAddEditGraphViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.getParcelableExtra<CustomGraphAddEditGraphParcelData>("parcel_data")?.let { parcelableData ->
            customGraphAddEditGraphViewModel = viewModels<CustomGraphAddEditGraphViewModel>(
                extrasProducer = {
                    // Hands the parcel data to the view model's assisted factory.
                    defaultViewModelCreationExtras.withCreationCallback<CustomGraphAddEditGraphViewModel.Factory> { factory ->
                        factory.create(parcelableData)
                    }
                },
            ).value
            setContent {
                // remember(this) keeps one callback instance across recompositions for this
                // activity.
                CustomGraphAddEditGraphScreen(
                    Modifier.fillMaxSize(),
                    customGraphAddEditGraphViewModel,
                    remember(this) {
                        { resultCode: Int, graphId: Long? ->
                            // The list opens the new graph's detail from "graph_id".
                            setResult(resultCode, graphId?.let { Intent().putExtra("graph_id", it) })
                            // setResult runs before finish() so the caller gets the code; a null
                            // graphId sends no data Intent.
                            finish()
                        }
                    },
                )
            }
        } ?: finish()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen logs another screen view; without
        // the extra nothing is tracked.
        intent?.getParcelableExtra<CustomGraphAddEditGraphParcelData>("parcel_data")?.let { parcelable ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to when (parcelable.action) {
                        // The when covers every subclass of the sealed Action, so a new subclass
                        // must get its own screen name here.
                        CustomGraphAddEditGraphParcelData.Action.Add -> "monitoring_custom_graph-config-new"
                        is CustomGraphAddEditGraphParcelData.Action.Edit -> "monitoring_custom_graph-config-edit"
                    },
                    TrackerParamKey.SCREENCATEGORY to "monitoring_custom_graph",
                    TrackerParamKey.SCREENSUBCATEGORY to "config",
                ),
            )
        }
    }
}
