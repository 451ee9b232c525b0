/*
 * Describes a product response's JSON shape for Gson: a root holds an optional result, which holds
 * an optional list of row records with paired unitlink and traditional figures. Every property is
 * nullable and defaults to null, so a missing key yields null instead of a parse error.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SpProductResponse(
    @SerializedName("sp_productResult")
    val spProductResult: SpProductResult? = null
) {
    /**
     * A missing spproductProcedures key gives null, while an empty JSON array gives an empty list,
     * so callers must handle both cases.
     */
    data class SpProductResult(
        @SerializedName("spproductProcedures")
        val spProductProcedures: List<SpProductProcedure>? = null
    )

    /**
     * JSON keys differ from property names (unitlink_total_policy fills unitlinkPolicy), so
     * renaming a property leaves parsing unchanged, but editing a SerializedName value breaks it.
     */
    data class SpProductProcedure(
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
        @SerializedName("unitlink_plan_code")
        val unitlinkPlanCode: String? = null,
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
        @SerializedName("traditional_plan_code")
        val traditionalPlanCode: String? = null
    )
}
