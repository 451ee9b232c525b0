/*
 * Gson-mapped model of a branch report response: the outer object wraps a result, which wraps a
 * list of per-branch rows, each holding unit-link and traditional policy figures plus manpower and
 * agent metrics. Every property is nullable and defaults to null, so a JSON key that is absent
 * leaves its property null, and callers must null-check each level (response, result, list, field)
 * before reading values.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SpBranchResponse(
    @SerializedName("sp_branchResult")
    val spBranchResult: SpBranchResult? = null
) {
    /**
     * The procedure list can be null when the key is missing, or empty when the server sends no
     * rows. Both cases need handling before iterating.
     */
    data class SpBranchResult(
        @SerializedName("spbranchProcedures")
        val spBranchProcedures: List<SpBranchProcedure>? = null
    )

    /**
     * Each row carries unit-link and traditional figures side by side, each with its own branch
     * code and name, plus A and B variants of FYAP and average case size. Count-like metrics such
     * as manpower are typed Double, so whole numbers arrive as values like 12.0.
     */
    data class SpBranchProcedure(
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
        @SerializedName("unitlink_branch_code")
        val unitlinkBranchCode: String? = null,
        @SerializedName("unitlink_branch_name")
        val unitlinkBranchName: String? = null,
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
        @SerializedName("traditional_branch_code")
        val traditionalBranchCode: String? = null,
        @SerializedName("traditional_branch_name")
        val traditionalBranchName: String? = null,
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
