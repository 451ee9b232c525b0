/*
 * Gson request body for a graph line, each field optional, sent under the snake_case keys and
 * "periode".
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateEditLineRequest(
    @SerializedName("branch_codes")
    val branchCodes: List<String>? = null,
    @SerializedName("data_type")
    val dataType: String? = null,
    @SerializedName("periode")
    val periode: String? = null,
    @SerializedName("region_ids")
    val regionIds: List<Long>? = null
)
