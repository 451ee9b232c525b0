package com.welvotix.sequispro.android.fourboxplus

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Turns the selected month into the request format and passes it to the gateway.
 */
class FourBoxPlusUsecaseImpl(
    private val apiGateway: FourBoxPlusApiGateway
) : FourBoxPlusUsecase {

    override fun getIndex(dateTime: DateTime) = run {
        // Only year and month are kept, so every day within one month gives the same request.
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getBranchList(formattedDate).map { MonitoringUtil.groupBranchesByRegion(it) }
    }

    override fun getIndexByBranch(
        dateTime: DateTime,
        agentCodes: List<MonitoringRegionBranch>?,
        blankCodes: List<MonitoringRegionBranch>?
    ) = run {
        // Both the agent and the blank code strings are sent, in that order.
        val (agentParam, blankParam) = MonitoringUtil.buildRegionBranchCodes(agentCodes, blankCodes)
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getIndex(formattedDate, agentParam, blankParam)
    }

    override fun getDetailByBox(
        boxType: String,
        agentCodes: List<MonitoringRegionBranch>?,
        blankCodes: List<MonitoringRegionBranch>?,
        dateTime: DateTime
    ) = run {
        val (agentParam, blankParam) = MonitoringUtil.buildRegionBranchCodes(agentCodes, blankCodes)
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getDetailByBox(formattedDate, boxType, agentParam, blankParam)
    }

    override fun getDetailByBranch(
        dateTime: DateTime,
        boxType: String,
        regionId: Long,
        branchId: String,
    ) = run {
        val formattedDate = dateTime.toString("YYYY-MM")
        // The region id goes out as its decimal string, next to the branch id.
        apiGateway.getDetailByRegion(formattedDate, boxType, regionId.toString(), branchId)
    }

    override fun getDetailByBoxAndRegion(
        dateTime: DateTime,
        boxType: String,
        regionId: Long,
        agentCodes: List<MonitoringRegionBranch>?,
        blankCodes: List<MonitoringRegionBranch>?
    ) = run {
        // Keep only the entries that belong to the requested region
        val agentList = agentCodes?.filter { it.region?.regionId ==  regionId}
        // Entries with a null region never match and are dropped; a null list stays null.
        val blankList = blankCodes?.filter { it.region?.regionId ==  regionId}

        // Only the second code string is sent, and the first is discarded.
        val (_, dataParam) = MonitoringUtil.buildRegionBranchCodes(agentList, blankList)
        val formattedDate = dateTime.toString("YYYY-MM")
        apiGateway.getDetailByBranch(formattedDate, boxType, regionId.toString(), dataParam)
    }

    override fun getLastUpdate() = run {
        // DateTime.parse reads ISO-8601 text and throws on anything else. The zone change keeps
        // the same instant and only changes the local fields.
        apiGateway.getLastUpdate().map { DateTime.parse(it).withZone(DateTimeZone.getDefault()) }
    }
}
