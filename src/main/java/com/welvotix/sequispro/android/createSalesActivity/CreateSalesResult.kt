/*
 * Values that the processing stage emits: error maps and texts for init and submit, the loaded
 * type response, lead data, one field value, and loading and finish flags.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.core.entity.SalesActivityTypeResponse

sealed class CreateSalesResult {
    data class UpdateErrorMap(val errorMap: Map<String, String>) : CreateSalesResult()
    data class UpdateErrorInit(val error: String) : CreateSalesResult()
    data class UpdateErrorSubmit(val error: String) : CreateSalesResult()
    data class UpdateType(val response: SalesActivityTypeResponse) : CreateSalesResult()
    /**
     * Carries the lead, a map of values and an id together in one value.
     */
    data class UpdateLeadAndMap(val leadData: LeadData, val mapCreateSales: Map<String, String>, val id: String) : CreateSalesResult()
    data class UpdateValue(val type: String, val value: String) : CreateSalesResult()
    data class UpdateLeadData(val leadData: LeadData) : CreateSalesResult()
    /**
     * Both flags default to true, so a bare constructor call means true and false must be passed
     * explicitly.
     */
    data class UpdateLoading(val loading: Boolean = true): CreateSalesResult()
    data class UpdateSubmitFinish(val finish: Boolean = true): CreateSalesResult()
}
