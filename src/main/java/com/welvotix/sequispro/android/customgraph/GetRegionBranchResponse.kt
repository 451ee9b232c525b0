/*
 * Maps one region/branch record from JSON: region id and name, branch code and name, all kept as
 * strings and defaulting to null.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetRegionBranchResponse(
    @SerializedName("region_id") val regionId: String? = null,
    @SerializedName("region_name") val regionName: String? = null,
    @SerializedName("branch_code") val branchCode: String? = null,
    @SerializedName("branch_name") val branchName: String? = null
)
