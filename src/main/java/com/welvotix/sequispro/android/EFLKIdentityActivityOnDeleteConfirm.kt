/*
 * When the confirmation dialog is confirmed, passes the chosen identity row to the presenter's
 * initialize, creating the presenter on first use.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityViewParam

class EFLKIdentityActivityOnDeleteConfirm(
    private val activity: EFLKIdentityActivity,
    private val viewParam: EFLKIdentityViewParam
) : ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.presenterLazy.value.initialize(viewParam)
    }
}
