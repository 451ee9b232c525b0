/*
 * Finishes the list activity when the user confirms the warning dialog.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class WarningDismissCallback(private val activity: EsubNewAssetListActivity) :
    ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.finish()
    }
}
