/*
 * Defines the actions the monitoring view-by dialog sends to its view model. Each intent carries a
 * snapshot of the keyword, the full region/branch list and the current selection taken at dispatch
 * time, so one intent holds all the inputs needed to handle it.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

/**
 * Dispatched on first load and after each debounced keyword change.
 */
sealed class MonitoringViewByIntent {
    //region intent
    data class Reload(
        val keyword: String,
        val listAllRegionBranch: List<RegionBranchBaseViewParam>,
        val listSelectedRegionBranch: List<RegionBranchBaseViewParam>,
        val listAllMonitoringViewByRegionViewParam: List<MonitoringViewByRegionViewParam>,
    ): MonitoringViewByIntent()

    /**
     * regionId is 0L when the tapped region had none.
     */
    data class TapRegion(
        val regionId: Long,
        val keyword: String,
        val listAllRegionBranch: List<RegionBranchBaseViewParam>,
        val listSelectedRegionBranch: List<RegionBranchBaseViewParam>,
        val listAllMonitoringViewByRegionViewParam: List<MonitoringViewByRegionViewParam>,
    ): MonitoringViewByIntent()

    /**
     * branchCode is empty when the tapped branch had none.
     */
    data class TapBranch(
        val branchCode: String,
        val keyword: String,
        val listAllRegionBranch: List<RegionBranchBaseViewParam>,
        val listSelectedRegionBranch: List<RegionBranchBaseViewParam>,
        val listAllMonitoringViewByRegionViewParam: List<MonitoringViewByRegionViewParam>,
    ): MonitoringViewByIntent()

    /**
     * The only intent without the cached view params; its lists fall back to empty when the dialog
     * has no data.
     */
    data class TapSelectDeselectAll(
        val keyword: String,
        val listAllRegionBranch: List<RegionBranchBaseViewParam>,
        val listSelectedRegionBranch: List<RegionBranchBaseViewParam>,
    ): MonitoringViewByIntent()
    //endregion
}
