/*
 * Resizes a bottom-sheet dialog's sheet view to the full parent height once the dialog is shown,
 * picking a path by an integer type code given at construction. Codes 0 to 7, and any value the
 * branches do not match, share one sequence of steps. That sequence finds the design_bottom_sheet
 * view, stops if it is absent, sets its height to MATCH_PARENT, then passes STATE_EXPANDED to the
 * behavior's C. Code 8 also accepts a missing sheet or a dialog of another class, and sets the
 * dialog's j. Each code also requires the held fragment to be of one class, checked by a cast
 * before the resize.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialog
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodDialog

/**
 * The fragment is used only in casts that tie each code to one fragment class. A mismatched pair
 * of fragment and code throws ClassCastException when the dialog is shown.
 */
class BottomSheetShowListener(
    private val dialog: BottomSheetDialogFragment,
    private val type: Int
) : DialogInterface.OnShowListener {

    /**
     * Runs once the dialog is showing, so its sheet view is already in the layout. For every code
     * except 8, a dialog that is not a BottomSheetDialog throws ClassCastException at the first
     * cast.
     */
    override fun onShow(dialogInt: DialogInterface) {
        when (type) {
            //CHOOSELOCATION
            0 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                // If the layout has no sheet view, the listener returns and the dialog keeps its
                // default size.
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                // The result of this cast is unused. It only fails fast when code 0 is paired with
                // a fragment of another class.
                dialog as ChooseLocationDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // The params object is changed in place and then assigned back, because setting
                // layoutParams is what makes the view lay out again with the new height.
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }
              //CHOOSECOUNTRYPHONE
            1 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                // These are the same steps as code 0. Only the fragment class the cast requires
                // differs, as also holds for codes 2 to 7 and the default branch.
                dialog as ChoosePhoneCountryDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }
              //CHOOSESEARCH
            2 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                dialog as ChooseSearchDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }
              //FORMFULL
            3 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                dialog as FormFullBottomSheetDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }
              //FORMFULLDISABLEABLE
            4 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                dialog as FormFullBottomSheetDisableableDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }
              //CHOOSEDATA
            5 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                dialog as ChooseDataDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }

            //CHOOSESORTBY
            6 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                dialog as PresalesActivityMonitoringIndexSortByDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }
              //CHOOSEPERIOD
            7 -> {
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                dialog as PresalesActivityMonitoringPeriodDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }

            8 -> {
                // Unlike the other codes, a dialog of another class makes this branch return
                // quietly instead of throwing.
                val bottomSheetDialog = dialogInt as? BottomSheetDialog ?: return

                dialog as GenericLeadListFragment
                // The sheet is looked up as a FrameLayout and may be null. In that case the safe
                // calls skip the resize, but the steps after them still run.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val layoutParams = bottomSheet?.layoutParams

                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet?.layoutParams = layoutParams

                // Here C is called on the dialog's h() result rather than on
                // BottomSheetBehavior.from(sheet), so it runs even when the sheet lookup failed.
                bottomSheetDialog.h().C(BottomSheetBehavior.STATE_EXPANDED)

                // Only code 8 sets the dialog's j, and it does so after the C call.
                bottomSheetDialog.j = true
            }

              //CHOOSECUSTOMDIALOG
            else -> {
                // Every code not matched above lands here, including negatives. For example, type
                // 9 or -1 both require a ChooseCustomDialog.
                val bottomSheetDialog = dialogInt as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                dialog as ChooseCustomDialog
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.C(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
