/*
 * Unpacks a LocalData record, field for field and in the record's order, into a
 * FinishReloadIndexData result. The reducer then gets the zipped responses, the management flag
 * and the last-updated time as one result.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import io.reactivex.rxjava3.functions.Function

internal object LocalDataToResult : Function<SalesMonitoringIndexViewModelImpl.LocalData, SalesMonitoringIndexResult> {
    override fun apply(localData: SalesMonitoringIndexViewModelImpl.LocalData): SalesMonitoringIndexResult {
        return SalesMonitoringIndexResult.FinishReloadIndexData(
            localData.salesMonitoringGetPolicyInfoConversionResponse,
            localData.salesMonitoringGetSIDetailResponse,
            localData.salesMonitoringGetSPAJDetailResponse,
            localData.salesMonitoringGetLeadConversionResponse,
            localData.salesMonitoringGetTotalOnlineLeadResponse,
            localData.isManagement,
            localData.lastUpdated,
            localData.salesMonitoringGetPolicyStatusResponse
        )
    }
}
