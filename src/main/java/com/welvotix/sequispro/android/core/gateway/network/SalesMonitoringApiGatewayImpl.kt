/*
 * Adapts each SalesMonitoringApi call into a Single carrying only the typed payload: it unwraps
 * the response's data and casts its attributes to the expected contract type. Every method maps
 * the API Single. If data or attributes is null, a non-null assertion or a throw inside map turns
 * that into an error on the returned Single instead of emitting null. The methods share no state
 * and can be called in any order.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.SalesMonitoringApi
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLastUpdateResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLeadConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyInfoConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyStatusResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSPAJDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetTotalOnlineLeadResponse
import io.reactivex.rxjava3.core.Single

/**
 * Holds only the wrapped api, so nothing is cached between calls.
 */
class SalesMonitoringApiGatewayImpl(private val api: SalesMonitoringApi) : SalesMonitoringApiGateway {

    override fun getBranchCodes(): Single<List<MonitoringGetBranchListResponse>> =
        api.getBranchCodes().map {
            // Here data is a list. Entries whose attributes are null are dropped by mapNotNull,
            // while a null list makes the trailing !! fail the Single with NullPointerException. A
            // non-null attributes value of another type makes the cast throw ClassCastException.
            it.data?.mapNotNull { d ->
                d.attributes as MonitoringGetBranchListResponse?
            }!!
        }

    override fun getLastUpdates(): Single<String> =
        api.getLastUpdates().map {
            val data = it.data
            // The safe call yields null when data is null, and casting to the nullable type keeps
            // that null rather than throwing.
            val attributes = data?.attributes as SalesMonitoringGetLastUpdateResponse?
            if (data != null && attributes != null) {
                attributes.lastUpdatedAt!!
            } else {
                // null!! throws NullPointerException, so a missing data or attributes errors the
                // Single; a null lastUpdatedAt does the same one branch above.
                null!!
            }
        }

    override fun getPolicyConversions(period: String, regionIds: String?, branchCodes: String?) : Single<SalesMonitoringGetPolicyInfoConversionResponse> =
        api.getPolicyConversions(period, regionIds, branchCodes).map {
            val data = it.data
            // A null data or null attributes makes the following !! throw, and map passes that
            // exception to subscribers as onError.
            val attributes = data?.attributes as SalesMonitoringGetPolicyInfoConversionResponse?
            attributes!!
        }

    override fun getLeadConversions(period: String, regionIds: String?, branchCodes: String?) : Single<SalesMonitoringGetLeadConversionResponse> =
        api.getLeadConversions(period, regionIds, branchCodes).map {
            val data = it.data
            val attributes = data?.attributes as SalesMonitoringGetLeadConversionResponse?
            attributes!!
        }

    override fun getPolicyStatuses(period: String, regionIds: String?, branchCodes: String?) : Single<SalesMonitoringGetPolicyStatusResponse> =
        api.getPolicyStatuses(period, regionIds, branchCodes).map {
            val data = it.data
            val attributes = data?.attributes as SalesMonitoringGetPolicyStatusResponse?
            attributes!!
        }

    /**
     * period, regionIds and branchCodes are forwarded unchanged, including when the two filters
     * are null.
     */
    override fun getSpajDetails(period: String, regionIds: String?, branchCodes: String?): Single<SalesMonitoringGetSPAJDetailResponse> =
        api.getSpajDetails(period, regionIds, branchCodes).map {
            val data = it.data
            val attributes = data?.attributes as SalesMonitoringGetSPAJDetailResponse?
            if (data != null && attributes != null) {
                attributes!!
            } else {
                // The explicit throw has the same effect as !! elsewhere: the Single errors with
                // KotlinNullPointerException.
                throw KotlinNullPointerException()
            }
        }

    /**
     * Takes only period; no region or branch filter is sent for this call.
     */
    override fun getTotalOnlineLeads(period: String): Single<SalesMonitoringGetTotalOnlineLeadResponse> =
        api.getTotalOnlineLeads(period).map {
            val data = it.data
            val attributes = data?.attributes as SalesMonitoringGetTotalOnlineLeadResponse?
            attributes!!
        }

    override fun getSalesIllustrationDetails(period: String, regionIds: String?, branchCodes: String?): Single<SalesMonitoringGetSIDetailResponse> =
        api.getSalesIllustrationDetails(period, regionIds, branchCodes).map {
            val data = it.data
            val attributes = data?.attributes as SalesMonitoringGetSIDetailResponse?
            attributes!!
        }
}
