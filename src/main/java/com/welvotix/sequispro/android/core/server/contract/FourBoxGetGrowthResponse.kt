/*
 * Holds one growth record that Gson reads from the JSON keys period and total_agent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key leaves it null.
 */
data class FourBoxGetGrowthResponse(
    /** Periode yang dilaporkan. */
    @SerializedName("period")
    val period: String? = null,

    /** Jumlah total agen. */
    @SerializedName("total_agent")
    val totalAgent: Double? = null,
)
