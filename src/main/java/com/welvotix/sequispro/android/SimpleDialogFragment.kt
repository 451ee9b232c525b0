package com.welvotix.sequispro.android

import androidx.fragment.app.FragmentActivity
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData

/**
 * The confirmation the older lead summary asks before deleting a lead: the app's confirmation sheet, ConfirmDialog,
 * with the given title and text; its confirm button runs [callback].
 */
object SimpleDialogFragment {
    fun showConfirmDialog(activity: FragmentActivity, title: String, subTitle: String, callback: ConfirmDialog.Callback) {
        ConfirmDialog().apply {
            data = ConfirmDialogData(title, R.drawable.ic_warning, subTitle, activity.getString(R.string.hapus), callback)
        }.show(activity.supportFragmentManager, "")
    }
}
