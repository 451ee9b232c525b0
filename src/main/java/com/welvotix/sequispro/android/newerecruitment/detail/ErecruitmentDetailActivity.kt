package com.welvotix.sequispro.android.newerecruitment.detail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

@AndroidEntryPoint
internal class ErecruitmentDetailActivity : Hilt_ErecruitmentDetailActivity() {

  lateinit var erecruitmentDetailViewModel: ErecruitmentDetailViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without the "parcel_data" extra, the activity finishes and returns before any view model or
    // content is created.
    val parcelData = intent?.getParcelableExtra<ErecruitmentDetailParcelData>("parcel_data")
      ?: run {
        finish()
        return
      }

    // The view model receives the parcel data through its assisted factory
    val detailViewModel: ErecruitmentDetailViewModel by viewModels(
      extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<ErecruitmentDetailViewModel.Factory> { factory ->
          factory.create(parcelData.recruitmentId)
        }
      },
    )
    // Reading the lazy viewModels delegate here creates the view model and passes recruitmentId to
    // its factory.
    erecruitmentDetailViewModel = detailViewModel

    setContent {
      ErecruitmentDetailScreen(
        viewModel = erecruitmentDetailViewModel,
        trackerUseCase = trackerUsecase,
        callbackHandler = {
          finish()
        },
      )
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to this screen logs another screen view.
    trackerUsecase.trackEvent(
      TrackerEvent.SCREENVIEW,
      mapOf(
        TrackerParamKey.SCREENNAME to "erecruitment-detail",
        TrackerParamKey.SCREENCATEGORY to "erecruitment",
        TrackerParamKey.SCREENSUBCATEGORY to "detail",
      ),
    )
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
