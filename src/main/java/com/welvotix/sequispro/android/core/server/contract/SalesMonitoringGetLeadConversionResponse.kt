/*
 * Gson reads the lead counts by status into these nullable integers; each defaults to null, so a
 * key missing from the JSON stays null rather than becoming zero.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SalesMonitoringGetLeadConversionResponse(
    @SerializedName("total_lead")
    val totalLead: Int? = null,
    @SerializedName("taken_lead")
    val takenLead: Int? = null,
    @SerializedName("available_lead")
    val availableLead: Int? = null,
    @SerializedName("cancelled_lead")
    val cancelledLead: Int? = null,
    @SerializedName("converted_lead")
    val convertedLead: Int? = null,
    @SerializedName("rejected_lead")
    val rejectedLead: Int? = null
)
