/*
 * Lists the outcomes for the sales monitoring index: initialisation done, region and branch list
 * loaded, index reload started, index data loaded, or an error with a message.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLeadConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyInfoConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyStatusResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSPAJDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetTotalOnlineLeadResponse
import org.joda.time.DateTime

sealed class SalesMonitoringIndexResult {
    object FinishInit: SalesMonitoringIndexResult()
    data class FinishReloadRegionBranch(
        val listRegionBranch: List<MonitoringRegionBranch>?
    ): SalesMonitoringIndexResult()
    /**
     * Carries only the chosen period and selected regions or branches, and holds no server data.
     */
    data class StartReloadIndexData(
        val selectedPeriod: DateTime,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?
    ): SalesMonitoringIndexResult()
    /**
     * Every response here is non-null, so one value must hold the policy status and all five other
     * monitoring responses at once. isManagement is a plain Boolean here, while it is nullable in
     * ReloadIndexData.
     */
    data class FinishReloadIndexData(
        val policyInfoConversionResponse: SalesMonitoringGetPolicyInfoConversionResponse,
        val siDetailResponse: SalesMonitoringGetSIDetailResponse,
        val spajDetailResponse: SalesMonitoringGetSPAJDetailResponse,
        val leadConversionResponse: SalesMonitoringGetLeadConversionResponse,
        val totalOnlineLeadResponse: SalesMonitoringGetTotalOnlineLeadResponse,
        val isManagement: Boolean,
        val lastUpdated: DateTime,
        val policyStatusResponse: SalesMonitoringGetPolicyStatusResponse,
    ): SalesMonitoringIndexResult()
    /**
     * Carries only a message string.
     */
    data class ErrorRetry(
        val message: String
    ): SalesMonitoringIndexResult()
}
