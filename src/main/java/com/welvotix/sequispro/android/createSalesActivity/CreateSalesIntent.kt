/*
 * The user actions the create-sales flow accepts: the first load, a submit carrying a full state,
 * a field edit, an update start by id, and a lead choice.
 */
package com.welvotix.sequispro.android.createSalesActivity

sealed class CreateSalesIntent {
    object Init : CreateSalesIntent()
    data class Submit(val state: CreateSalesActState) : CreateSalesIntent()
    data class UpdateValue(val type: String, val value: String): CreateSalesIntent()
    data class InitUpdate(val id: String) : CreateSalesIntent()
    data class UpdateLead(val leadData: LeadData) : CreateSalesIntent()
}
