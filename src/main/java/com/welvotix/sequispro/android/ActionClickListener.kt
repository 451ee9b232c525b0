/*
 * Routes a view click by an integer kind: kind 0 casts the activity to SubmitEFLKSuccessActivity
 * and calls navigateBack, while any other kind casts it to SIWithdrawalActivity and launches
 * SIWithdrawalCreateActivity through that activity's launcher.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateBundle

class ActionClickListener(
    val activity: BaseActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (activity as SubmitEFLKSuccessActivity).navigateBack()
            else -> {
                // The bare cast throws ClassCastException unless an SIWithdrawalActivity was
                // passed, and smart-casts activity for the property reads below.
                activity as SIWithdrawalActivity
                val intent = Intent(activity, SIWithdrawalCreateActivity::class.java)
                val data = SIWithdrawalCreateBundle(
                    siNumber = activity.siNumber,
                    sIPlanResponse = activity.sIPlanResponse,
                    eflkCode = null,
                    policyYears = activity.policyYears
                )
                intent.putExtra("parcel_data", data)
                activity.activityLauncher.launch(intent)
            }
        }
    }

}
