package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

/** The legacy 4-Box's name for a region with its branches: the monitoring screens' MonitoringRegionBranch. */
typealias RegionBranch = MonitoringRegionBranch
