/*
 * Immutable form state holding entered values and per-field errors as string maps, loading and
 * error text, lead data, the activity types and submit flags; every field is a val, so any change
 * means a new instance.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.core.entity.SalesActivityTypeResponse

/**
 * Every field has a default, so a no-argument call gives a state that is not loading and not
 * submitted.
 */
data class CreateSalesActState(
    val mapValue: Map<String, String> = mapOf(),
    val errorValue: Map<String, String> = mapOf(),
    val loading: Boolean = false,
    val initError: String = "",
    val leadData: LeadData = LeadData(0L, "", ""),
    val alreadySent: Boolean = false,
    val typeList: SalesActivityTypeResponse = SalesActivityTypeResponse(emptyList()),
    val submitError: String = "",
    val submitFinish: Boolean = false,
    val id: String = ""
) {
    // the names the type sheet reads them under
    val salesActivityTypes get() = typeList
    /**
     * Both getters return the same object as their backing field rather than a copy, so they
     * always match mapValue and typeList.
     */
    val formValues get() = mapValue
}
