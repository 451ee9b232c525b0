/*
 * Hosts the custom graph detail screen. It reads the graph id parcel from the launching intent,
 * builds its view model through a Hilt factory that receives that parcel, and passes both to the
 * Compose screen. The screen reports completion through onFinish, whose code becomes this
 * activity's result before it closes. Screen-view analytics run from onResume, so they fire again
 * each time the screen returns to the foreground.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

@AndroidEntryPoint
class CustomGraphDetailActivity : Hilt_CustomGraphDetailActivity() {

    lateinit var customGraphDetailViewModel: CustomGraphDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the parcel there is no graph to show, so the activity closes before any view
        // model or content exists, and the lateinit field stays unset.
        val parcelData = intent?.getParcelableExtra<CustomGraphDetailParcelData>("parcel_data")
        if (parcelData == null) {
            finish()
            return
        }
        // The creation callback runs only when the view model is first created; an instance kept
        // across recreation is reused.
        val viewModel: CustomGraphDetailViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<CustomGraphDetailViewModel.Factory> { factory ->
                    factory.create(parcelData)
                }
            },
        )
        customGraphDetailViewModel = viewModel
        setContent {
            CustomGraphDetailScreen(
                modifier = Modifier.fillMaxSize(),
                customGraphDetailViewModel = customGraphDetailViewModel,
                trackerUsecase = trackerUsecase,
                onFinish = { resultCode ->
                    setResult(resultCode)
                    finish()
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_custom_graph-detail",
                TrackerParamKey.SCREENCATEGORY to "monitoring_custom_graph",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
            ),
        )
    }
}
