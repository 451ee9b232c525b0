/*
 * Shows the confirmation screen after an e-submission and reports analytics for it. Continue
 * either goes home or just closes the screen. onCreate keeps the parcel from the intent, and
 * onResume uses it for tracking.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityEsubSuccessBinding
import com.welvotix.sequispro.android.esub.general.esubsuccess.EsubSuccessParcelData

class EsubSuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityEsubSuccessBinding
    /**
     * Stays null when the intent has no "parcel_data" extra, and in that case neither tracking
     * event is sent.
     */
    private var parcelData: EsubSuccessParcelData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continueButton.setOnClickListener {
            // In the test-deeplink case the screen only finishes, without going home.
            if (!isTestDeeplink) {
                gotoHome()
            } else {
                finish()
            }
        }

        intent?.getParcelableExtra<EsubSuccessParcelData>("parcel_data")?.let { parcel: EsubSuccessParcelData ->
            parcelData = parcel
        }
    }

    override fun onResume() {
        super.onResume()

        // Both events fire on every resume, so coming back to this screen records them again. The
        // form type and plan code are passed as they are, with no empty-string fallback.
        parcelData?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-success",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "success",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType),
                    TrackerParamKey.PLAN_CODE to (it.planCode),
                )
            )
            trackerUsecase.trackEvent(
                TrackerEvent.SUCCESS_PROCESS,
                hashMapOf(
                    TrackerParamKey.EVENTLABEL to "spaj-created-submitted",
                    TrackerParamKey.EVENTCATEGORY to "sales_spaj-review",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "review",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType,
                    TrackerParamKey.PLAN_CODE to it.planCode,
                )
            )
        }
    }
}
