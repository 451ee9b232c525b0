/*
 * Holds one FourBox Plus index entry: a box type with its two FYAP figures and its policy and
 * agent totals.
 */
package com.welvotix.sequispro.android.fourboxplus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The fields default to null, so a missing key reads as null rather than zero.
 */
@Keep
data class FourBoxPlusGetIndexResponse(
    @field:SerializedName("box_type")
    val boxType: String? = null,

    @field:SerializedName("fyap_a")
    val fyapA: Double? = null,

    @field:SerializedName("fyap_b")
    val fyapB: Double? = null,

    @field:SerializedName("total_polis")
    val totalPolis: Double? = null,

    @field:SerializedName("total_agent")
    val totalAgent: Double? = null
)
