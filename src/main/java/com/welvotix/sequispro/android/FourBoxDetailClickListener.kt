/*
 * Handles clicks on the detail screen, with caseIndex picking the action: clearing the search
 * field, reloading data, opening a sort-by picker, or toggling the bottom sheet. Each action reads
 * or changes state held on the host activity.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData

class FourBoxDetailClickListener(
    val hostActivity: FourBoxDetailActivity,
    val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                hostActivity.binding.searchInput.setText("")
            }
            1 -> {
                hostActivity.reloadData()
            }
            2 -> {
                // The sort picker opens only when the host has parcelData; with none, the click
                // does nothing. The parcel is handed to FourBoxDetailSortCallback.
                val selected = hostActivity.parcelData
                selected?.let {
                    val monitoringSortDialog = ChooseSearchDialog()
                    val manager = hostActivity.supportFragmentManager

                    // The current sort option uses its name as the key and its label for both
                    // display fields, matching how each saved option is built below.
                    val param = MasterParam(
                        hostActivity.sortBy.name,
                        hostActivity.getSortByLabel(hostActivity.sortBy),
                        hostActivity.getSortByLabel(hostActivity.sortBy)
                    )

                    // Options come from savedSortBy in its own order, so that list decides what
                    // the dialog offers.
                    val allParams = hostActivity.savedSortBy.map {
                        MasterParam(
                            it.name,
                            hostActivity.getSortByLabel(it),
                            hostActivity.getSortByLabel(it)
                        )
                    }

                    monitoringSortDialog.dialogData = ChooseSearchDialogData(
                        selectedMasterParam = param,
                        listMasterParam = allParams.toMutableList(),
                        title = hostActivity.getString(R.string.label_sort_by),
                        callback = FourBoxDetailSortCallback(
                            hostActivity,
                            it
                        ),
                        false
                    )
                    monitoringSortDialog.show(manager, "")
                }
            }
            else -> {
                // Toggle the bottom sheet between expanded and collapsed
                BottomSheetBehavior.from(hostActivity.binding.bottomSheet).apply {
                    // Any state other than expanded, such as collapsed, hidden or mid-drag, goes
                    // to expanded. Only an already expanded sheet collapses.
                    if (state != BottomSheetBehavior.STATE_EXPANDED) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        }
    }
}
