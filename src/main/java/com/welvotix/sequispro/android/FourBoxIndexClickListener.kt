/*
 * Handles three clicks on the index screen: choosing a period from mtdOptions, choosing the region
 * and branch view, and re-sending the current selection to the view model. Case 1 and the final
 * case both call MonitoringUtil.hasMultipleBranches on the host's selected and full branch lists.
 * The branch-specific path runs only when that check passes.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialogData
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexIntent

class FourBoxIndexClickListener(
    val hostActivity: FourBoxIndexActivity,
    val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // caseIndex is fixed for each listener instance, and any value other than 0 or 1 runs the
        // final branch.
        when (caseIndex) {
            0 -> {
                val monitoringSortDialog = ChooseSearchDialog()
                val manager = hostActivity.supportFragmentManager

                // Each option's key is the full DateTime string, while both labels show only the
                // short month and year. Two options in the same month would look alike but keep
                // distinct keys.
                val param = MasterParam(
                    hostActivity.selectedMtd.toString(),
                    hostActivity.selectedMtd.toString("MMM YYYY"),
                    hostActivity.selectedMtd.toString("MMM YYYY")
                )

                val allParams = hostActivity.mtdOptions.map {
                    MasterParam(
                        it.toString(),
                        it.toString("MMM YYYY"),
                        it.toString("MMM YYYY")
                    )
                }

                monitoringSortDialog.dialogData = ChooseSearchDialogData(
                    selectedMasterParam = param,
                    listMasterParam = allParams.toMutableList(),
                    title = hostActivity.getString(R.string.label_select_mtd),
                    callback = FourBoxIndexMtdCallback(
                        hostActivity
                    ),
                    false
                )
                monitoringSortDialog.show(manager, "")
            }
            1 -> {
                if (MonitoringUtil.hasMultipleBranches(
                        hostActivity.selectedRegionBranches,
                        hostActivity.allRegionBranches
                    )
                ) {
                    // Even when the check passes, the dialog opens only if allRegionBranches is
                    // non-null. A null selection falls back to the full list, so every branch
                    // starts selected.
                    hostActivity.allRegionBranches?.let { list ->
                        val monitoringViewByDialog = MonitoringViewByDialog()
                        val manager = hostActivity.supportFragmentManager
                        monitoringViewByDialog.dialogData = MonitoringViewByDialogData(
                            listSelectedRegionBranch = hostActivity.selectedRegionBranches ?: list,
                            listAllRegionBranch = list,
                            callback = FourBoxIndexViewByCallback(
                                hostActivity
                            )
                        )
                        monitoringViewByDialog.show(manager, "")
                    }
                }
            }
            else -> {
                // With several branches, the intent carries the period and both branch lists,
                // either of which may be null. Otherwise only the period is sent, and the branch
                // lists are left out.
                if (MonitoringUtil.hasMultipleBranches(
                        hostActivity.selectedRegionBranches,
                        hostActivity.allRegionBranches
                    )
                ) {
                    hostActivity.viewModel.sendIntent(
                        FourBoxIndexIntent.OnSelectRegionBranch(
                            dateTime = hostActivity.selectedMtd,
                            listSelectedRegionBranch = hostActivity.selectedRegionBranches,
                            listAllRegionBranch = hostActivity.allRegionBranches
                        )
                    )
                } else {
                    hostActivity.viewModel.sendIntent(
                        FourBoxIndexIntent.OnSelectMTD(
                            dateTime = hostActivity.selectedMtd
                        )
                    )
                }
            }
        }
    }
}
