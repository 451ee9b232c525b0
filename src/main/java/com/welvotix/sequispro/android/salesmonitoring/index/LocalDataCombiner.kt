/*
 * Gathers the eight values that the reload zip emits together into one LocalData record.
 * Single.zip passes its sources' values to apply in the order the sources are listed, so these
 * parameters are bound purely by position. Their order here must track the source order in
 * ReloadIndexDataMapper. The Boolean is the management flag and the DateTime is the last-updated
 * time.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLeadConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyInfoConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyStatusResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSPAJDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetTotalOnlineLeadResponse
import io.reactivex.rxjava3.functions.Function8
import org.joda.time.DateTime

internal object LocalDataCombiner : Function8<
    SalesMonitoringGetPolicyInfoConversionResponse,
    SalesMonitoringGetSIDetailResponse,
    SalesMonitoringGetSPAJDetailResponse,
    SalesMonitoringGetLeadConversionResponse,
    SalesMonitoringGetTotalOnlineLeadResponse,
    Boolean, DateTime,
    SalesMonitoringGetPolicyStatusResponse,
    SalesMonitoringIndexViewModelImpl.LocalData> {
    override fun apply(
        policyInfoConversion: SalesMonitoringGetPolicyInfoConversionResponse,
        siDetail: SalesMonitoringGetSIDetailResponse,
        spajDetail: SalesMonitoringGetSPAJDetailResponse,
        leadConversion: SalesMonitoringGetLeadConversionResponse,
        totalOnlineLead: SalesMonitoringGetTotalOnlineLeadResponse,
        isManagement: Boolean,
        lastUpdated: DateTime,
        managementStatistic: SalesMonitoringGetPolicyStatusResponse
    ): SalesMonitoringIndexViewModelImpl.LocalData {
        // Each argument goes to the LocalData field of the same kind, but the parameter names
        // differ from the zip sources that feed them: the getSalesPerformance response, for
        // example, arrives here as managementStatistic and lands in
        // salesMonitoringGetPolicyStatusResponse.
        return SalesMonitoringIndexViewModelImpl.LocalData(
            salesMonitoringGetPolicyInfoConversionResponse = policyInfoConversion,
            salesMonitoringGetSIDetailResponse = siDetail,
            salesMonitoringGetSPAJDetailResponse = spajDetail,
            salesMonitoringGetLeadConversionResponse = leadConversion,
            salesMonitoringGetTotalOnlineLeadResponse = totalOnlineLead,
            isManagement = isManagement,
            lastUpdated = lastUpdated,
            salesMonitoringGetPolicyStatusResponse = managementStatistic
        )
    }
}
