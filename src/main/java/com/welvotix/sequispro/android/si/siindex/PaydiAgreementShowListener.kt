/*
 * Makes a bottom-sheet dialog open at full screen height and fully expanded as soon as it is
 * shown.
 */
package com.welvotix.sequispro.android.si.siindex

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaydiAgreementShowListener(
    private val dialog: SIPaydiAgreementDialog
) : DialogInterface.OnShowListener {
    /**
     * A null or non-BottomSheetDialog argument makes the cast throw, and a missing sheet view
     * skips everything.
     */
    override fun onShow(di: DialogInterface?) {
        (di as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                val bottomSheetBehavior = BottomSheetBehavior.from(it)
                // Stretch the sheet to the full height of the screen
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Reassigning the params makes the view lay itself out again with the new height.
                it.layoutParams = layoutParams

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }
}
