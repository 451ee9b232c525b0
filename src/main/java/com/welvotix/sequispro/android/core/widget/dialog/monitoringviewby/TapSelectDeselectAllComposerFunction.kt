/*
 * Selects every region-branch entry, or clears the selection when everything is already selected,
 * then rebuilds the rows via buildState.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByState.SetSelectedRegionBranch
import io.reactivex.rxjava3.functions.Function

internal class TapSelectDeselectAllComposerFunction(
    private val viewModel: MonitoringViewByViewModelImpl,
) : Function<MonitoringViewByIntent, List<MonitoringViewByState>> {
    override fun apply(intent: MonitoringViewByIntent): List<MonitoringViewByState> = with(viewModel) {
        with(intent as MonitoringViewByIntent.TapSelectDeselectAll) {
            // List equality is structural and order-sensitive, so the same entries in another
            // order, or a region holding only some of its branches, count as not all selected and
            // lead to selecting all.
            val isAllSelected = listSelectedRegionBranch == listAllRegionBranch
            val newListSelectedRegionBranch = when {
                // The full list is used as is, without the sort the tap handlers apply.
                isAllSelected -> {
                    emptyList()
                }
                else -> listAllRegionBranch
            }

            listOf(SetSelectedRegionBranch(newListSelectedRegionBranch)) +
                    buildState(
                        keyword = keyword,
                        listAllRegionBranch = listAllRegionBranch,
                        listSelectedRegionBranch = newListSelectedRegionBranch,
                        listAllMonitoringViewByRegionViewParam = emptyList(),
                    )
        }
    }
}
