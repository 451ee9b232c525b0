/*
 * Holds one branch's code and name decoded from JSON, both nullable and null when missing.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetFindLeadBranchesResponse(
    @SerializedName("branch_code")
    val branchCode: String? = null,

    @SerializedName("branch_name")
    val branchName: String? = null

)
