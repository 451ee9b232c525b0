/*
 * When the user confirms the dialog, takes the lead in param through the fragment's lazily created
 * presenter.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class ConfirmCallback(
    val fragment: StreamFragment,
    val param: StreamListViewParam
) : ConfirmDialog.Callback {

    override fun onConfirm() {
        fragment.presenterLazy.value.takeLead(param)
    }
}
