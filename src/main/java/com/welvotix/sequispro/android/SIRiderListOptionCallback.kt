/*
 * Turns the edit or delete choice for one rider into a view model intent. It reads the activity's
 * plan fields at click time, not when the callback is made.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListIntent

class SIRiderListOptionCallback(
    val activity: SIRiderListActivity,
    private val item: GetSIRiderResponse
) : EditDeleteDialog.Callback {
    override fun onDelete() {
        activity.viewModel.dispatch(
            SIRiderListIntent.ClickDelete(
                siNumber = activity.siNumber,
                getSIRiderResponse = item,
                siPlanResponse = activity.siPlanResponse,
                productType = activity.productType
            )
        )
    }

    /**
     * Unlike delete, the edit intent carries no plan response.
     */
    override fun onEdit() {
        activity.viewModel.dispatch(
            SIRiderListIntent.ClickEdit(
                siNumber = activity.siNumber,
                getSIRiderResponse = item,
                productType = activity.productType
            )
        )
    }
}
