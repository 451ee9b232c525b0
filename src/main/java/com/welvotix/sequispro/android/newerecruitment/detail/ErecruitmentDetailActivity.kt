/*
 * Shows the detail of one recruitment, whose id comes from the launching intent. The id reaches
 * the view model through Hilt's creation callback before the Compose screen is built, and the
 * screen gets a callback that sets the result code and closes the activity. Every resume logs a
 * screen view. The companion turns a loaded detail into an intent for the EFLK creation screen.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.eflk.createeflk.EFLKCreateBundleData
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@AndroidEntryPoint
internal class ErecruitmentDetailActivity : Hilt_ErecruitmentDetailActivity() {

  lateinit var erecruitmentDetailViewModel: ErecruitmentDetailViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without the extra there is no id to load, so the activity closes before any view model or
    // content exists, and the return ends onCreate early.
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
    // Reading the lateinit field before this line runs throws.
    erecruitmentDetailViewModel = detailViewModel

    setContent {
      ErecruitmentDetailScreen(
        erecruitmentDetailViewModel = erecruitmentDetailViewModel,
        trackerUsecase = trackerUsecase,
        onFinish = { resultCode ->
          setResult(resultCode)
          finish()
        },
      )
    }
  }

  /**
   * Runs on every return to the foreground, so one visit can log several screen views.
   */
  override fun onResume() {
    super.onResume()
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

    /**
     * The intent that opens the EFLK creation screen filled from the loaded recruit; null until
     * the detail data has loaded.
     */
    fun convertToEflkIntent(context: Context, state: ErecruitmentDetailState): Intent? {
      // Any state other than Success, or a payload of another type, yields null.
      val response = (state.dataState as? ViewModelNetworkState.Success<*>)?.data as? GetErecruitmentDetailResponse
        ?: return null
      // Only these exact lowercase values map to a gender; "Bapak" or any other value gives null.
      val gender = when (response.salutation) {
        "bapak" -> Gender.MALE
        "ibu" -> Gender.FEMALE
        else -> null
      }
      // An unparsable date gives a null date of birth instead of an error. The instant moves to
      // the device zone before its date is taken, so "2000-01-01T20:00:00Z" in UTC+7 becomes 2
      // January 2000.
      val dob = try {
        DateTime.parse(response.dateOfBirth).withZone(DateTimeZone.getDefault()).toLocalDate()
      } catch (e: Exception) {
        null
      }
      val bundleData = EFLKCreateBundleData(response.id, response.fullName, gender, dob, response.phoneNumber)
      return Intent().setClassName(context, "com.welvotix.sequispro.android.CreateEFLKInfoActivity")
        .putExtra("parcel_data", bundleData)
    }
  }
}
