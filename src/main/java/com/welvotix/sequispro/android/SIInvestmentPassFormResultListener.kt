/*
 * Drives a switcher activity that runs two screens in sequence. An OK result from the pass form
 * becomes an SIInvestmentFundBundle, which is sent to the investment fund screen through
 * investmentFundLauncher. An OK result from that screen is copied into the switcher's own result,
 * and the switcher then finishes. The mode picks the stage, so one instance must be registered per
 * launcher.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundBundle

class SIInvestmentPassFormResultListener(
    val activity: SIInvestmentPassFormSwitcherActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            MODE_SIPASS_FORM -> {
                // Cancelling the pass form closes the switcher at once, without launching the fund
                // screen or setting a result.
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the returned data, the activity's parcelData or the pass-form extra is
                    // null, the chain stops silently and the switcher stays open with nothing
                    // launched.
                    result.data?.let { intent ->
                        activity.parcelData?.let { parcelData ->
                            intent.getParcelableExtra<SIFormData.SIPassForm>("parcel_data")
                                ?.let {
                                    // Combines the newly returned pass form with the fund list,
                                    // plan response and policy holder already held in the
                                    // activity's parcelData.
                                    SIInvestmentFundBundle(
                                        passForm = it,
                                        fundList = parcelData.listSIInvestmentFund,
                                        planResponse = parcelData.siPlanResponse,
                                        policyHolder = parcelData.siPolicyHolder
                                    )
                                }?.let {
                                    Intent(
                                        activity,
                                        SIInvestmentFundActivity::class.java
                                    ).apply {
                                        putExtra("parcel_data", it)
                                    }
                                }?.let {
                                    activity.investmentFundLauncher.launch(it)
                                }
                        }
                    }
                } else {
                    activity.finish()
                }
            }

            else -> {
                // Every mode other than MODE_SIPASS_FORM, including MODE_SIINVESTMENT_FUND, takes
                // this branch.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { intent ->
                        intent.getParcelableExtra<SIInvestmentFundBundle>("parcel_data")
                            ?.let {
                                // The bundle's fields are copied back into a switcher parcel, with
                                // startPassForm set to false.
                                activity.setResult(Activity.RESULT_OK, Intent().apply {
                                    putExtra(
                                        "parcel_data",
                                        SIInvestmentPassFormSwitcherParcelData(
                                            siPassForm = it.passForm,
                                            siPolicyHolder = it.policyHolder,
                                            siPlanResponse = it.planResponse,
                                            listSIInvestmentFund = it.fundList,
                                            startPassForm = false
                                        )
                                    )
                                })
                            }
                    }
                }
                // Runs whatever the result code; when no result was set above, the caller gets the
                // activity's default canceled result.
                activity.finish()
            }
        }
    }

    companion object {
        const val MODE_SIPASS_FORM = 0
        const val MODE_SIINVESTMENT_FUND = 1
    }
}
