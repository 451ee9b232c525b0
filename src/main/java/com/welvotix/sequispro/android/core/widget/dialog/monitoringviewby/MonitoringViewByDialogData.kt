/*
 * Carries the dialog's full list, mutable working selection and apply callback.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

data class MonitoringViewByDialogData(
    var listSelectedRegionBranch: List<RegionBranchBaseViewParam>,
    val listAllRegionBranch: List<RegionBranchBaseViewParam>,
    val callback: MonitoringViewByDialog.Callback
)
