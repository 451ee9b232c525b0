/*
 * Makes the dialog's bottom sheet take the full parent height and open fully expanded as soon as
 * the dialog is shown.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandOnShowListener(private val dialog: AdvanceChooseSearchDialog) :
    DialogInterface.OnShowListener {

    // Stretches the bottom sheet to full height and expands it once shown
    override fun onShow(dialogInterface: DialogInterface?) {
        // Only a BottomSheetDialog works here; any other dialog makes this cast throw
        // ClassCastException.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val targetHeight = ViewGroup.LayoutParams.MATCH_PARENT
        // If the sheet view isn't found, nothing changes and the sheet keeps its default height
        // and state.
        bottomSheetDialog
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { sheet ->
                val behavior =
                    BottomSheetBehavior.from(sheet)
                val layoutParams = sheet.layoutParams
                // The height is set on the sheet's own layout params and then reassigned, so the
                // view requests a new layout before expansion.
                layoutParams.height = targetHeight
                sheet.layoutParams = layoutParams
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
    }
}
