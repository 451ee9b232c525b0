/*
 * Turns a DateTime and optional region or branch selections into FourBoxApiGateway calls and
 * returns their Singles. Every dated call first formats the date as a "YYYY-MM" month string, so
 * two days in the same month give the same request. The selection lists go through
 * MonitoringUtil.buildRegionBranchCodes, and parts of the pair it returns become the code
 * arguments. The last-update time comes from ExMonApiGateway instead.
 */
package com.welvotix.sequispro.android.fourbox.usecase

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGateway
import com.welvotix.sequispro.android.core.gateway.network.FourBoxApiGateway
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailAgentListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailBranchListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailRegionListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.core.util.MonitoringUtil

import io.reactivex.rxjava3.core.Single

import org.joda.time.DateTime

class FourBoxUsecaseImpl(
    val fourBoxApiGateway: FourBoxApiGateway,
    val exMonApiGateway: ExMonApiGateway
) : FourBoxUsecase {

    override fun getLastUpdate(): Single<String> {
        // The gateway result is returned as is, with no mapping.
        return exMonApiGateway.getLastUpdated()
    }

    override fun getIndex(dateTime: DateTime): Single<List<MonitoringRegionBranch>> {
        // The Joda pattern keeps only the year and the month, and the day and time are dropped.
        val monthString = dateTime.toString("YYYY-MM")
        return fourBoxApiGateway.getMonitoringBranchList(monthString).map {
            // The flat branch list from the gateway is regrouped into one entry per region before
            // it is emitted.
            MonitoringUtil.groupBranchesByRegion(it)
        }
    }

    override fun getDetailByBoxAndRegion(dateTime: DateTime, boxType: String, regionId: Long, listSelectedRegionBranch: List<MonitoringRegionBranch>?, listAllRegionBranch: List<MonitoringRegionBranch>?): Single<List<FourBoxGetDetailBranchListResponse>> {
        // Both lists are cut to the entries whose region id matches regionId. A null list stays
        // null through the safe calls.
        val string = MonitoringUtil.buildRegionBranchCodes(
            listSelectedRegionBranch?.filter { it.region?.regionId == regionId },
            listAllRegionBranch?.filter { it.region?.regionId == regionId }
        )
        val monthString = dateTime.toString("YYYY-MM")
        // Only the second part of the pair is sent here, because the region goes as
        // regionId.toString().
        return fourBoxApiGateway.getFourBoxDetailBranchList(monthString, boxType, regionId.toString(), string.second)
    }
    override fun getIndexByBranch(dateTime: DateTime, listSelectedRegionBranch: List<MonitoringRegionBranch>?, listAllRegionBranch: List<MonitoringRegionBranch>?): Single<List<FourBoxGetIndexResponse>> {
        // Both parts of the pair are sent, built from the full unfiltered selections.
        val pair = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch, listAllRegionBranch)
        val monthString = dateTime.toString("YYYY-MM")
        return fourBoxApiGateway.getFourBoxIndex(monthString, pair.first, pair.second)

    }

    /**
     * branchCode is passed through as is, including null.
     */
    override fun getDetailByBranch(dateTime: DateTime, boxType: String, regionId: Long, branchCode: String?): Single<List<FourBoxGetDetailAgentListResponse>> {
        val monthString = dateTime.toString("YYYY-MM")
        return fourBoxApiGateway.getFourBoxDetailAgentList(monthString, boxType, regionId.toString(), branchCode)
    }

    /**
     * The parameter order differs from the other methods here: boxType comes first and dateTime
     * last.
     */
    override fun getDetailByBox(boxType: String, listSelectedRegionBranch: List<MonitoringRegionBranch>?, listAllRegionBranch: List<MonitoringRegionBranch>?, dateTime: DateTime): Single<List<FourBoxGetDetailRegionListResponse>> {
        // No region filter is applied, unlike getDetailByBoxAndRegion.
        val string = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch, listAllRegionBranch)
        val monthString = dateTime.toString("YYYY-MM")
        return fourBoxApiGateway.getFourBoxDetailRegionList(monthString, boxType, string.first, string.second)
    }

    /**
     * Only the month and the box type are sent, with no selection lists.
     */
    override fun getBranchList(dateTime: DateTime, boxType: String): Single<List<FourBoxGetGrowthResponse>> {
        val monthString = dateTime.toString("YYYY-MM")
        return fourBoxApiGateway.getFourBoxGrowth(monthString, boxType)
    }
}
