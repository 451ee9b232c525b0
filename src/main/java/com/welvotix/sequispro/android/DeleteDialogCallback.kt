/*
 * Confirming sends OnClickDelete to the activity's view model for the item fixed at construction,
 * so one callback instance serves exactly one item.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem

class DeleteDialogCallback(
    private val activity: EsubNewAssetListActivity,
    private val item: EsubNewAssetListItem
) : ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.viewModel.processIntent(EsubNewAssetListIntent.OnClickDelete(item))
    }
}
