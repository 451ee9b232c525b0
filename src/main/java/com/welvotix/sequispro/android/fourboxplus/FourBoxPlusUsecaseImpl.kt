/*
 * Turns screen inputs into gateway calls for the four-box-plus data. Each method formats the
 * chosen month as a year-month string, reduces region and branch selections to code strings
 * through MonitoringUtil, and passes them to FourBoxPlusApiGateway. Only the branch list and the
 * last-update result are transformed before returning. The class keeps no state of its own, so
 * calls need no particular order.
 */
package com.welvotix.sequispro.android.fourboxplus

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class FourBoxPlusUsecaseImpl(
    private val apiGateway: FourBoxPlusApiGateway
) : FourBoxPlusUsecase {

    override fun getIndex(dateTime: DateTime) = run {
        // The Joda pattern keeps only a four-digit year and a two-digit month, so any instant in
        // the same month sends the same value.
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getBranchList(formattedDate).map { MonitoringUtil.groupBranchesByRegion(it) }
    }

    override fun getIndexByBranch(
        dateTime: DateTime,
        listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        listAllRegionBranch: List<MonitoringRegionBranch>?
    ) = run {
        // Both the region and the branch code strings are sent, in that order.
        val (regionIds, branchCodes) = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch, listAllRegionBranch)
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getIndex(formattedDate, regionIds, branchCodes)
    }

    override fun getDetailByBox(
        boxType: String,
        listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        listAllRegionBranch: List<MonitoringRegionBranch>?,
        dateTime: DateTime
    ) = run {
        val (regionIds, branchCodes) = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch, listAllRegionBranch)
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getDetailByBox(formattedDate, boxType, regionIds, branchCodes)
    }

    override fun getDetailByBranch(
        dateTime: DateTime,
        boxType: String,
        regionId: Long,
        branchId: String,
    ) = run {
        val formattedDate = dateTime.toString("YYYY-MM")
        // The region id goes out as its decimal string beside the single branch id, with no
        // selection lists involved.
        apiGateway.getDetailByRegion(formattedDate, boxType, regionId.toString(), branchId)
    }

    override fun getDetailByBoxAndRegion(
        dateTime: DateTime,
        boxType: String,
        regionId: Long,
        listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        listAllRegionBranch: List<MonitoringRegionBranch>?
    ) = run {
        // Keep only the entries that belong to the requested region
        val selectedInRegion = listSelectedRegionBranch?.filter { it.region?.regionId ==  regionId}
        // Entries with a null region never match and drop out, and a null list stays null rather
        // than becoming empty.
        val allInRegion = listAllRegionBranch?.filter { it.region?.regionId ==  regionId}

        // The region codes are discarded because regionId already fixes the region.
        val (_, branchCodes) = MonitoringUtil.buildRegionBranchCodes(selectedInRegion, allInRegion)
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getDetailByBranch(formattedDate, boxType, regionId.toString(), branchCodes)
    }

    override fun getLastUpdate() = run {
        // withZone only moves the parsed instant into the device's default zone for display and
        // does not shift it; a string that DateTime.parse cannot read makes it throw inside map.
        apiGateway.getLastUpdate().map { DateTime.parse(it).withZone(DateTimeZone.getDefault()) }
    }
}
