/*
 * Gson model for a region report response: the top object wraps a result, the result holds a list
 * of row objects, and each row carries unit-link and traditional figures side by side with
 * manpower and ratio values. Every property is nullable and defaults to null, so a key missing
 * from the JSON, or sent as null, reads as null and callers must null-check each level before use.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

// Model untuk parsing respon
data class SpRegionResponse(
    @SerializedName("sp_regionResult")
    val spRegionResult: SpRegionResponse.SpRegionResult? = null
) {

    /**
     * The list under "spregionProcedures" can itself be null, which is distinct from an empty
     * list, so iterate only after a null check.
     */
    data class SpRegionResult(
        @SerializedName("spregionProcedures")
        val spRegionProcedures: List<SpRegionProcedure>? = null
    )

    /**
     * Counts such as total policy and total manpower are declared Double, so a JSON value of 12
     * arrives as 12.0 and needs converting before integer display. Property names differ from the
     * JSON keys, with average_case_size mapped to Avcs.
     */
    data class SpRegionProcedure(
        @SerializedName("row_index")
        val rowIndex: Int? = null,
        
        @SerializedName("unitlink_total_policy")
        val unitlinkPolicy: Double? = null,

        @SerializedName("unitlink_total_fyap_a")
        val unitlinkFyapA: Double? = null,
        @SerializedName("unitlink_average_case_size_a")
        val unitlinkAvcsA: Double? = null,

        @SerializedName("unitlink_total_fyap_b")
        val unitlinkFyapB: Double? = null,
        @SerializedName("unitlink_average_case_size_b")
        val unitlinkAvcsB: Double? = null,

        @SerializedName("unitlink_region")
        val unitlinkRegion: String? = null,

        @SerializedName("unitlink_region_id")
        val unitlinkRegionId: String? = null,

        @SerializedName("traditional_total_policy")
        val traditionalPolicy: Double? = null,

        @SerializedName("traditional_total_fyap_a")
        val traditionalFyapA: Double? = null,
        @SerializedName("traditional_average_case_size_a")
        val traditionalAvcsA: Double? = null,

        @SerializedName("traditional_total_fyap_b")
        val traditionalFyapB: Double? = null,
        @SerializedName("traditional_average_case_size_b")
        val traditionalAvcsB: Double? = null,

        @SerializedName("traditional_region")
        val traditionalRegion: String? = null,

        @SerializedName("traditional_region_id")
        val traditionalRegionId: String? = null,

        @SerializedName("total_manpower")
        val totalManpower: Double? = null,
        
        @SerializedName("total_active_agent")
        val totalActiveAgent: Double? = null,

        @SerializedName("total_newhire")
        val totalNewhire: Double? = null,

        @SerializedName("mapr")
        val mapr: Double? = null,
        
        @SerializedName("maapr")
        val maapr: Double? = null,
        
        @SerializedName("activity_ratio")
        val activityRatio: Double? = null,

        @SerializedName("average_active_agent")
        val averageActiveAgent: Double? = null
    )
}
