/*
 * Dialog callback that does nothing when the user confirms.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class LimitDialogCallback : ConfirmDialog.Callback {

    override fun onConfirm() {
    }

}
