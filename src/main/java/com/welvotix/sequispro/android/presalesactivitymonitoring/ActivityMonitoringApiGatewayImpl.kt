/*
 * Adapts the activity monitoring API to the gateway interface by unwrapping each response
 * envelope. Every method passes its arguments through unchanged and maps the emitted response to
 * its data field. A null data field throws inside map, so the Single emits an error instead of a
 * value. The region, branch and agent calls all return the same regions response model.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import io.reactivex.rxjava3.core.Single

class ActivityMonitoringApiGatewayImpl(
        private val activityMonitoringApi: ActivityMonitoringApi
) : ActivityMonitoringApiGateway {

    override fun getPeriods(): Single<Map<String, Any>> =
            activityMonitoringApi.getPeriods().map { it.data!! }

    override fun getRegions(
            startDate: String?, endDate: String?,
            regionIds: String?, branchCodes: String?
    ): Single<ActivityMonitoringRegionsResponse> =
            activityMonitoringApi
                    .getRegions(startDate, endDate, regionIds, branchCodes)
                    .map { it.data!! }

    override fun getBranch(
            regionId: String, startDate: String?, endDate: String?,
            branchCodes: String?
    ): Single<ActivityMonitoringRegionsResponse> =
            activityMonitoringApi
                    .getBranch(regionId, startDate, endDate, branchCodes)
                    .map { it.data!! }

    override fun getAgent(
            branchCode: String, startDate: String?,
            endDate: String?
    ): Single<ActivityMonitoringRegionsResponse> =
            activityMonitoringApi
                    .getAgent(branchCode, startDate, endDate)
                    .map { it.data!! }

    /**
     * Each element's attributes are cast to the target model, and null attributes are dropped by
     * mapNotNull. A non-null attributes object of another type makes the cast throw, which also
     * becomes an error on the Single.
     */
    override fun getActivityMonitoringType(): Single<List<ActivityTypeResponse?>>? =
            activityMonitoringApi.getActivityMonitoringType()
                    .map { it.data!!.mapNotNull { it.attributes as ActivityTypeResponse? } }

    override fun getAgentActivity(
            agentCode: String?, startDate: String?, endDate: String?
    ): Single<List<ActivityMonitoringAgentResponse?>>? =
            activityMonitoringApi.getAgentActivity(agentCode, startDate, endDate)
                    .map { it.data!!.mapNotNull { it.attributes as ActivityMonitoringAgentResponse? } }



}
