/*
 * Turns a tap on a region or branch row of the monitoring view-by dialog into a view-model intent.
 * The row's view tag supplies the region or branch. The owning dialog supplies the current search
 * text, the full and selected region-branch lists and allViewParams. These values are bundled into
 * TapRegion or TapBranch and sent through viewModel.dispatchIntent.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import android.view.View
import androidx.recyclerview.widget.O_2
import com.welvotix.sequispro.android.core.entity.MonitoringBranch
import com.welvotix.sequispro.android.core.entity.MonitoringRegion

/**
 * kind 0 requires adapter to be a MonitoringViewByAdapter, and any other value requires a
 * MonitoringViewByBranchAdapter; a mismatch throws ClassCastException on the first click.
 */
class AdapterItemClickListener(
    val adapter: O_2,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Either branch does nothing when the tag has the wrong type, the id or code is null, or
        // the dialog has no dialogData yet.
        when (kind) {
            // Region ids are converted with toLong before dispatch, while branch codes are passed
            // on as they are.
            0 -> MonitoringViewByAdapter.ViewHolder.viewType.let {
                (adapter as MonitoringViewByAdapter).dialogCallback.dialog.apply {
                    (view.tag as? MonitoringRegion)?.let { tag ->
                        tag.regionId?.toLong()?.let { regionId ->
                            dialogData?.let { data ->
                                viewModel.dispatchIntent(
                                    MonitoringViewByIntent.TapRegion(
                                        regionId,
                                        binding!!.etSearch.text.toString(),
                                        data.listAllRegionBranch,
                                        data.listSelectedRegionBranch,
                                        allViewParams
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> MonitoringViewByBranchAdapter.ViewHolder.viewType.let {
                (adapter as MonitoringViewByBranchAdapter).callback.parent.dialogCallback.dialog.apply {
                    (view.tag as? MonitoringBranch)?.let { tag ->
                        tag.branchCode?.let { branchCode ->
                            dialogData?.let { data ->
                                viewModel.dispatchIntent(
                                    MonitoringViewByIntent.TapBranch(
                                        branchCode,
                                        binding!!.etSearch.text.toString(),
                                        data.listAllRegionBranch,
                                        data.listSelectedRegionBranch,
                                        allViewParams
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
