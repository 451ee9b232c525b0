package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

/** One total of the index's summary sheet: type code, its title and the amount over the shown rows. */
data class TypeCodeMonitoringUI(val typeCode: String, val title: String, val amount: Int)

/** A summary line of the index's sheet: label to value. */
typealias PresalesActivityMonitoringTotalUIData = Pair<String, String>

typealias PresalesActivityMonitoringTotalTypeUIData = TypeCodeMonitoringUI

/** The regions (with their branches) the user may view. */
typealias PresalesActivityMonitoringRegionsUser = MonitoringRegionBranch
