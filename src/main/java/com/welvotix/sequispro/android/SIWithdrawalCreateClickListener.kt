/*
 * Handles the two buttons of the withdrawal create screen: kind 0 sends ClickContinue to the view
 * model, and any other kind finishes the activity.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateIntent
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModel

class SIWithdrawalCreateClickListener(
    private val activity: SIWithdrawalCreateActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The intent bundles the SI number (null becomes empty), the previous withdrawal from
            // the screen bundle and the fields the adapter currently shows.
            0 -> {
                (activity.viewModel as SIWithdrawalCreateViewModel).dispatch(
                    SIWithdrawalCreateIntent.ClickContinue(
                        siNumber = activity.siWithdrawalCreateBundle.siNumber.orEmpty(),
                        lastSIWithdrawal = activity.siWithdrawalCreateBundle.lastSIWithdrawal,
                        lastListFieldViewParam = activity.fieldAdapter.currentList
                    )
                )
            }

            else -> {
                activity.finish()
            }
        }
    }
}
