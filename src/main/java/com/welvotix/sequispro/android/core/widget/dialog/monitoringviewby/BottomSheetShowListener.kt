/*
 * Makes the monitoring view-by bottom sheet fill the parent's height and open fully expanded as
 * soon as the dialog is shown.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(val dialog: MonitoringViewByDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { view ->
            BottomSheetBehavior.from(view).apply {
                // The params object is assigned back to the view because changing its height alone
                // does not request a new layout.
                val layoutParams = view.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = layoutParams
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
