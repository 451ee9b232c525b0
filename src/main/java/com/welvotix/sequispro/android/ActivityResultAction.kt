/*
 * Routes activity results back to the screen that launched them, and also acts as an RxJava Action
 * that turns off a loading indicator. One instance holds the hosting BaseActivity and an integer
 * code. onActivityResult switches on that code and casts the activity to the concrete screen the
 * code stands for. It then finishes that screen, copies returned form data into its fields, or
 * dispatches an intent to its view model. The activity passed in must match the code, because each
 * branch casts without checking.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanIntent
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeIntent
import com.welvotix.sequispro.android.si.siinsured.SIInsuredIntent
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundIntent
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewIntent
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListIntent
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpIntent
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalIntent
import io.reactivex.rxjava3.functions.Action

/**
 * Both fields are fixed at construction, so every result this callback receives is handled by the
 * same branch.
 */
class ActivityResultAction(
    private val activity: BaseActivity,
    private val requestCode: Int
) : Action, ActivityResultCallback<ActivityResult> {

    /**
     * RxJava calls this when the object is passed where an Action is expected. The activity must
     * be a NotificationListActivity, or the cast throws ClassCastException.
     */
    override fun run() {
        (activity as NotificationListActivity).showLoading(false)
    }

    // requestCode selects which activity's result handling applies
    override fun onActivityResult(activityResult: ActivityResult) {
        when (requestCode) {
            // Only an OK result counts as agreeing to the privacy policy. Cancelling leaves the
            // registration presenter untouched.
            1 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val registerActivity = activity as RegisterERecruitmentActivity
                    registerActivity.presenter.onPrivacyPolicyAgreed()
                }
            }

            // Finishes the rider screen with OK so that its own caller also sees success, passing
            // the result one level up.
            2 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val riderActivity = activity as SIAvailableRiderActivity
                    riderActivity.setResult(Activity.RESULT_OK)
                    riderActivity.finish()
                }
            }

            // Unlike codes 1 and 2, this branch ignores the result code: any returned data is
            // applied, and a reload always follows.
            3 -> {
                val chooseActivity = activity as SIChoosePlanActivity
                val data = activityResult.data
                if (data != null) {
                    // A missing or null parcel_data extra keeps the current formData.
                    data.getParcelableExtra<SIFormData>("parcel_data")?.let {
                        chooseActivity.formData = it
                    }
                    // finish_self chains upward: the child asks this screen to close, and this
                    // screen puts the same flag in its own OK result so its caller can close too.
                    val finishSelf = data.getBooleanExtra("finish_self", false)
                    if (finishSelf) {
                        val intent = Intent()
                        intent.putExtra("finish_self", true)
                        chooseActivity.setResult(Activity.RESULT_OK, intent)
                        chooseActivity.finish()
                    }
                }
                // This runs even when finish_self has just finished the screen, because it sits
                // outside the data check. It reads latestFormData, not the formData field set
                // above.
                chooseActivity.viewModel.dispatch(
                    SIChoosePlanIntent.Reload(chooseActivity.latestFormData)
                )
            }

            // Same flow as code 3, but the returned form replaces formData, and that same field is
            // passed to Init.
            4 -> {
                val currencyActivity = activity as SICurrencyProductTypeActivity
                val data = activityResult.data
                if (data != null) {
                    data.getParcelableExtra<SIFormData>("parcel_data")?.let {
                        currencyActivity.formData = it
                    }
                    val finishSelf = data.getBooleanExtra("finish_self", false)
                    if (finishSelf) {
                        val intent = Intent()
                        intent.putExtra("finish_self", true)
                        currencyActivity.setResult(Activity.RESULT_OK, intent)
                        currencyActivity.finish()
                    }
                }
                currencyActivity.viewModel.dispatch(
                    SICurrencyProductTypeIntent.Init(currencyActivity.formData)
                )
            }

            // Same flow again. Here the returned form goes into latestSIFormData, which is then
            // passed to Init together with fromSiIndex.
            5 -> {
                val insuredActivity = activity as SIInsuredActivity
                val data = activityResult.data
                if (data != null) {
                    data.getParcelableExtra<SIFormData>("parcel_data")?.let {
                        insuredActivity.latestSIFormData = it
                    }
                    val finishSelf = data.getBooleanExtra("finish_self", false)
                    if (finishSelf) {
                        val intent = Intent()
                        intent.putExtra("finish_self", true)
                        insuredActivity.setResult(Activity.RESULT_OK, intent)
                        insuredActivity.finish()
                    }
                }
                insuredActivity.viewModel.dispatch(
                    SIInsuredIntent.Init(
                        insuredActivity.latestSIFormData,
                        insuredActivity.fromSiIndex
                    )
                )
            }

            // Only an OK result whose data Intent carries an SIPassForm reaches the investment
            // fund view model. Anything else is dropped silently.
            6 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        data.getParcelableExtra<SIFormData.SIPassForm>("parcel_data")?.let {
                            val fundActivity = activity as SIInvestmentFundActivity
                            fundActivity.viewModel.dispatch(
                                SIInvestmentFundIntent.OnResultPassForm(
                                    it
                                )
                            )
                        }
                    }
                }
            }

            // After an OK result, the product type is set from the pager page currently shown:
            // page 0 gives TRADITIONAL and page 1 gives UNIT_LINK. Any other index leaves the
            // product type as it was.
            7 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val siListActivity = activity as SIListActivity
                    when (siListActivity.binding.pager.currentItem) {
                        0 -> siListActivity.viewModel.productType.set(ProductType.TRADITIONAL)
                        1 -> siListActivity.viewModel.productType.set(ProductType.UNIT_LINK)
                    }
                }
            }

            8 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A missing data Intent and a missing result extra both fall back to 0L, so
                    // only a positive id goes on. For example, a result of 42 with siNumber and
                    // productType set dispatches OnPickedLead(siNumber, 42, productType).
                    val long = activityResult.data?.getLongExtra("result", 0L) ?: 0L
                    if (long > 0) {
                        val previewActivity = activity as SIPdfPreviewActivity
                        val siNumber = previewActivity.siNumber
                        // If either siNumber or productType is null, the picked lead is dropped.
                        if (siNumber != null) {
                            val productType = previewActivity.productType
                            if (productType != null) {
                                previewActivity.viewModelLazy.value
                                    .dispatch(
                                        SIPdfPreviewIntent.OnPickedLead(
                                            siNumber,
                                            long,
                                            productType
                                        )
                                    )
                            }
                        }
                    }
                }
            }

            // After a child screen reports OK, the rider list is reloaded with the screen's
            // current product type, plan response and SI number.
            9 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val riderActivity = activity as SIRiderListActivity
                    riderActivity.viewModel.dispatch(
                        SIRiderListIntent.Reload(
                            riderActivity.productType,
                            riderActivity.siPlanResponse,
                            riderActivity.siNumber
                        )
                    )
                }
            }

            // The top-up list reload is keyed only by siNumber.
            10 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val topUpActivity = activity as SIUnscheduledTopUpActivity
                    topUpActivity.viewModel.dispatch(
                        SIUnscheduledTopUpIntent.Reload(topUpActivity.siNumber)
                    )
                }
            }

            else -> {
                // Every code not matched above is treated as the withdrawal screen, including 0,
                // negative values and 11 or more. Any such code paired with a different activity
                // throws ClassCastException.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val siWithdrawalActivity = activity as SIWithdrawalActivity
                    siWithdrawalActivity.viewModel.dispatch(
                        SIWithdrawalIntent.Reload(siWithdrawalActivity.siNumber)
                    )
                }
            }
        }
    }
}
