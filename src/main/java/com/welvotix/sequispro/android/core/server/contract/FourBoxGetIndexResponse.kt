/*
 * Holds one four-box index reply that Gson decodes from JSON, mapping snake_case keys to
 * properties; counts arrive as Double, and absent keys stay null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class FourBoxGetIndexResponse(
    @SerializedName("box_type")
    val boxType: String? = null,
    @SerializedName("fyap_a")
    val fyapA: Double? = null,
    @SerializedName("fyap_b")
    val fyapB: Double? = null,
    @SerializedName("presentage")
    val presentage: Double? = null,
    @SerializedName("total_polis")
    val totalPolis: Double? = null,
    @SerializedName("total_agent")
    val totalAgent: Double? = null,
)
