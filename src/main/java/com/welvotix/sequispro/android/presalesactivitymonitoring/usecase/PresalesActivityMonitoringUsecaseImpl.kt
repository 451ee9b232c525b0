/*
 * Wraps two network gateways behind the presales activity monitoring use case and returns their Rx
 * Singles without element types. Region and branch requests first reduce the selected and full
 * region/branch lists to code values with MonitoringUtil.buildRegionBranchCodes. That call returns
 * a pair with region codes first and branch codes second. The summary maps the sales gateway's
 * branch codes through MonitoringUtil.groupBranchesByRegion. The other methods pass their
 * arguments to the activity gateway unchanged, and the class holds no state beyond the two
 * gateways.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.usecase

import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGateway
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApiGateway

import io.reactivex.rxjava3.core.Single

class PresalesActivityMonitoringUsecaseImpl(
    val salesMonitoringApiGateway: SalesMonitoringApiGateway,
    val activityMonitoringApiGateway: ActivityMonitoringApiGateway,
) : PresalesActivityMonitoringUsecase {
    override fun getActivityMonitoring(
        listSelectedRegionBranch: List<*>?,
        startPeriod: String?,
        endPeriod: String?,
        listAllRegionBranch: List<*>?,
    ): Single<*> {
        // The casts from List<*> are unchecked, so element types are only enforced when
        // buildRegionBranchCodes reads the elements; null lists pass straight through as null.
        val pair = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch as List<MonitoringRegionBranch>?, listAllRegionBranch as List<MonitoringRegionBranch>?)
        val regionCodes = pair.first
        val branchCodes = pair.second
        // Both halves of the pair are sent together with the period bounds, and the gateway's
        // Single is returned unsubscribed, so nothing runs until the caller subscribes.
        return activityMonitoringApiGateway.getRegions(
            startPeriod,
            endPeriod,
            regionCodes,
            branchCodes
        )
    }

    /**
     * Grouping happens inside map, so it runs on each emission after subscription, not when this
     * method is called.
     */
    override fun getActivityMonitoringSummary(): Single<*> =
        salesMonitoringApiGateway.branchCodes.map {
            MonitoringUtil.groupBranchesByRegion(it)
        }

    override fun getBranch(
        regionId: String,
        startPeriod: String?,
        endPeriod: String?,
        listSelectedRegionBranch: List<*>?,
        listAllRegionBranch: List<*>?,
    ): Single<*> {
        // Only the branch half of the pair is used; the region is taken from regionId instead of
        // the derived region codes.
        val regionCodeAndBranchCode: Pair<String?, String?> = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch as List<MonitoringRegionBranch>?, listAllRegionBranch as List<MonitoringRegionBranch>?)
        val branchCodes = regionCodeAndBranchCode.second
        return activityMonitoringApiGateway.getBranch(
            regionId,
            startPeriod,
            endPeriod,
            branchCodes
        )
    }

    override fun getActivityMonitoringType(): Single<*> =
        activityMonitoringApiGateway.activityMonitoringType

    /**
     * Plain pass-through; a null period bound reaches the gateway as null.
     */
    override fun getAgent(branchCode: String, startPeriod: String?, endPeriod: String?): Single<*> {
        return activityMonitoringApiGateway.getAgent(branchCode, startPeriod, endPeriod)
    }

    override fun getAgentActivity(agentCode: String?, startPeriod: String?, endPeriod: String?): Single<*> {
        return activityMonitoringApiGateway.getAgentActivity(agentCode, startPeriod, endPeriod)
    }

    override fun getPeriods(): Single<*> =
        activityMonitoringApiGateway.periods
}
