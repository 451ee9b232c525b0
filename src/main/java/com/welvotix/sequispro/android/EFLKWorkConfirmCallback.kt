/*
 * When the user confirms the final dialog, this calls initialize on the activity's presenter and
 * passes the chosen row's view param.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkViewParam

class EFLKWorkConfirmCallback(
    private val activity: EFLKWorkActivity,
    private val viewParam: EFLKWorkViewParam
) :
    ConfirmDialog.Callback {

    override fun onConfirm() {
        activity.presenter.initialize(viewParam)
    }
}
