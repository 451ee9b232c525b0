/*
 * Feeds the fragment's branch list to the generic list sheet. Items pair each index with its
 * branch name and become empty when no list is loaded. The preselected id is the selected branch
 * index, and a click sends that position to the view model.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.monitoring.MonitoringIntent

class MonitoringTabTitleListener(
    private val fragment: MonitoringFragment,
    private val title: String
) : GenericAEPListener {

    override fun getTitle(): String = title

    override fun onItemClick(position: Int) {
        fragment.viewModel.handleIntent(MonitoringIntent.UpdateSelectedBranch(position))
    }

    override fun getSelectedId(): Int =
        fragment.state.selectedBranch

    override fun getItems(): List<AEPGenericData> =
        fragment.state.listBranch?.mapIndexed { index, branchResponse ->
            AEPGenericData(index, branchResponse.branchName)
        }.orEmpty()
}
