/*
 * The updates the view model emits for the dialog: the current selected region-branch list, the
 * full unfiltered row list, the filtered rows to show, and whether apply is enabled.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

sealed class MonitoringViewByState {
    data class SetSelectedRegionBranch(val listSelectedRegionBranch: List<MonitoringRegionBranch>) : MonitoringViewByState()
    data class SetAllViewParam(val listMonitoringViewByRegionViewParam: List<MonitoringViewByRegionViewParam>) : MonitoringViewByState()
    data class ShowData(val listMonitoringViewByRegionViewParam: ArrayList<MonitoringViewByRegionViewParam>) : MonitoringViewByState()
    data class SetApplyEnable(val enable: Boolean) : MonitoringViewByState()
}
