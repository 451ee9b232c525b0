/*
 * When a bottom sheet dialog is shown, this finds the Material sheet container, stretches it to
 * full height and forces it into the expanded state. Both modes do the same layout work and differ
 * only in which fragment type the owner is cast to, so a mode that does not match the owner fails
 * with ClassCastException.
 */
package com.welvotix.sequispro.android.aep

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetExpander(
    val owner : BottomSheetDialogFragment,
    val mode : Int
) : DialogInterface.OnShowListener {
    /**
     * The interface is cast to BottomSheetDialog, so a null or any other dialog type throws.
     */
    override fun onShow(dInterface : DialogInterface?) {
        when(mode) {
            0 -> {
                val d = dInterface as BottomSheetDialog
                // The id comes from the imported Material R, because the sheet container belongs
                // to the library's layout, not the app's.
                val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)
                // If the container is not found, the dialog keeps its default size and state.
                if (bottomSheetInternal != null) {
                    val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
                    owner as GenericAEPListFragment
                        // Height is set to MATCH_PARENT before expanding, so the expanded sheet
                        // fills the window instead of wrapping its content.
                        val layoutParams = bottomSheetInternal.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        bottomSheetInternal.layoutParams = layoutParams
                        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val d = dInterface as BottomSheetDialog
                val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheetInternal != null) {
                    val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
                    owner as TipeEventFragment
                    val layoutParams = bottomSheetInternal.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheetInternal.layoutParams = layoutParams
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    }
}
