package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

/** The dialog's name for a region with its branches: the monitoring screens' MonitoringRegionBranch. */
typealias RegionBranchBaseViewParam = MonitoringRegionBranch
