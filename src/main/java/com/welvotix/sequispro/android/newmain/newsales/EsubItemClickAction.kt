/*
 * Handles a tap on one e-submission card by branching on its submission status. A "draft" status
 * dispatches OnClickEsubDraft with the apply number. A "completed" status opens the polis detail
 * screen through the launcher with the invoice code. Any other status, including null, dispatches
 * OnClickEsubNotCompleted. Nothing happens while activity is null.
 */
package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import com.welvotix.sequispro.android.PolisDetailParcelData
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse

class EsubItemClickAction(
    val activity: BaseActivity?,
    val response: GetEsubListResponse,
    val viewModel: NewSalesViewModel,
    val launcher: ActivityResultLauncher<Intent>
) : Function0<Unit> {

    override fun invoke() {
        val activity = this.activity
        if (activity != null) {
            val submissionStatus = response.submissionStatus
            // Shared fallback for whichever field the chosen branch reads, used when applyNumber
            // or invoiceCode is null.
            val applyNumber = ""
            val viewModel = this.viewModel
            // The comparisons are exact and case-sensitive, so a status of "Draft", "pending" or
            // null falls through to the last branch.
            if (submissionStatus == "draft") {
                val applyNumber2 = response.applyNumber ?: applyNumber
                viewModel.dispatchIntent(NewSalesIntent.OnClickEsubDraft(applyNumber2))
            } else if (submissionStatus == "completed") {
                // The screen is named by a class-name string, so renaming that activity breaks
                // this without a compile error.
                val intent = Intent().setClassName(activity, "com.welvotix.sequispro.android.PolisDetailActivity")
                val invoiceCode = response.invoiceCode ?: applyNumber
                intent.putExtra("parcel_data", PolisDetailParcelData(invoiceCode))
                launcher.launch(intent)
            } else {
                val applyNumber3 = response.applyNumber ?: applyNumber
                viewModel.dispatchIntent(NewSalesIntent.OnClickEsubNotCompleted(applyNumber3))
            }
        }
    }
}
