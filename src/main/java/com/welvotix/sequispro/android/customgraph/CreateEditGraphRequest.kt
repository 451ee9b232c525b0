/*
 * Gson request body for creating or editing a graph; both fields are optional, and Gson omits
 * nulls by default.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateEditGraphRequest(
    @SerializedName("period_type")
    val periodType: String? = null,
    @SerializedName("title")
    val title: String? = null,
)
