/*
 * Matches region-branch items whose region id, read as a Long, equals regionId; a missing region
 * or id gives false.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

class RegionIdPredicate(val regionId: Long) : (MonitoringRegionBranch) -> Boolean {
    override fun invoke(item: MonitoringRegionBranch): Boolean =
        item.region?.regionId?.toLong()?.let { it == regionId } ?: false
}
