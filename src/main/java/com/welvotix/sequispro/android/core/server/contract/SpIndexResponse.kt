/*
 * Gson data holders for one server response: the outer object wraps an optional result, which
 * holds an optional list of procedure rows, each carrying unit-link and traditional policy counts,
 * FYAP totals and average case sizes in A and B variants, plus manpower, agent and ratio figures.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every property at every level defaults to null, so a key absent from the JSON leaves that
 * property null, and callers must null-check down the chain.
 */
data class SpIndexResponse(
    @SerializedName("sp_indexResult") val spIndexResult: SpIndexResult? = null,
) {
    data class SpIndexResult(
        @SerializedName("spindexProcedures") val spIndexProcedures: List<SpIndexProcedure>? = null,
    )

    /**
     * All figures are Double, so an integer count such as 12 arrives as 12.0, and each Kotlin name
     * maps to a snake_case key.
     */
    data class SpIndexProcedure(
        @SerializedName("unitlink_total_policy") val unitlinkPolicy: Double? = null,
        @SerializedName("unitlink_total_fyap_a") val unitlinkFyapA: Double? = null,
        @SerializedName("unitlink_average_case_size_a") val unitlinkAvcsA: Double? = null,
        @SerializedName("unitlink_total_fyap_b") val unitlinkFyapB: Double? = null,
        @SerializedName("unitlink_average_case_size_b") val unitlinkAvcsB: Double? = null,
        @SerializedName("traditional_total_policy") val traditionalPolicy: Double? = null,
        @SerializedName("traditional_total_fyap_a") val traditionalFyapA: Double? = null,
        @SerializedName("traditional_average_case_size_a") val traditionalAvcsA: Double? = null,
        @SerializedName("traditional_total_fyap_b") val traditionalFyapB: Double? = null,
        @SerializedName("traditional_average_case_size_b") val traditionalAvcsB: Double? = null,
        @SerializedName("total_manpower") val totalManpower: Double? = null,
        @SerializedName("total_active_agent") val totalActiveAgent: Double? = null,
        @SerializedName("total_newhire") val totalNewhire: Double? = null,
        @SerializedName("mapr") val mapr: Double? = null,
        @SerializedName("maapr") val maapr: Double? = null,
        @SerializedName("activity_ratio") val activityRatio: Double? = null,
        @SerializedName("average_active_agent") val averageActiveAgent: Double? = null,
    )
}
