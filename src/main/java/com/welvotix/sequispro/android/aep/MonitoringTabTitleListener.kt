package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.monitoring.MonitoringIntent

class MonitoringTabTitleListener(
    private val fragment: MonitoringFragment,
    override val title: String
) : GenericAEPListener {

    override fun onItemClick(position: Int) {
        fragment.viewModel.handleIntent(MonitoringIntent.UpdateSelectedBranch(position))
    }

    /**
     * Reports the selected branch index, not the number of items.
     */
    override val count: Int
        get() = fragment.state.selectedBranch

    /**
     * Indexes follow listBranch order. Empty while the list is null.
     */
    override val items: List<AEPGenericData>
        get() = fragment.state.listBranch?.mapIndexed { index, branchResponse ->
            AEPGenericData(index, branchResponse.branchName)
        }.orEmpty()
}
