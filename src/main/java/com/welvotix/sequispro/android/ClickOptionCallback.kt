/*
 * Handles the edit and delete choices from the options dialog for one withdrawal row, working
 * through the owning SIWithdrawalActivity. Delete goes to the activity's view model. Edit opens
 * the create screen through the activity's launcher, so a saved edit returns through the
 * activity's result handler and reloads the list.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateBundle
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalIntent

class ClickOptionCallback(
    private val activity: SIWithdrawalActivity,
    private val withdrawal: SIWithdrawal
) : EditDeleteDialog.Callback {

    override fun onDelete() {

        activity.viewModel.dispatch(
            SIWithdrawalIntent.ClickDelete(
                siNumber = activity.getSiNumber(),
                siWithdrawal = withdrawal
            )
        )
    }

    override fun onEdit() {

        activity.activityLauncher.launch(
            Intent(activity, SIWithdrawalCreateActivity::class.java).apply {
                val bundle = SIWithdrawalCreateBundle(
                    siNumber = activity.getSiNumber(),
                    siPlanResponse = activity.siPlanResponse,
                    lastSIWithdrawal = withdrawal,
                    listNotAllowedPolicyYear = activity.getPolicyYears().filterNotTo(ArrayList()) { it == withdrawal.policyYear }
                )

                putExtra("parcel_data", bundle)
            }
        )
    }
}
