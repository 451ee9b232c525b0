/*
 * Gson maps one branch record from JSON into its code and name plus its region's numeric id and
 * name, with every field nullable.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class MonitoringGetBranchListResponse (
        @SerializedName("branch_code")
        val branchCode: String? = null,
        @SerializedName("branch_name")
        val branchName: String? = null,
        @SerializedName("region_id")
        val regionId: Long? = null,
        @SerializedName("region_name")
        val regionName: String? = null
)
