/*
 * Carries total and available online lead counts from JSON; either stays null when its key is
 * absent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SalesMonitoringGetTotalOnlineLeadResponse(
    @field:SerializedName("total_lead")
    val totalLead: Int? = null,

    @field:SerializedName("available_lead")
    val availableLead: Int? = null,
)
