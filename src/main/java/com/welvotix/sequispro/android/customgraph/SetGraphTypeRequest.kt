/*
 * Request body that Gson serializes, with the nullable graph type under key graph_type.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SetGraphTypeRequest(
    @SerializedName("graph_type")
    val graphType: String? = null,
)
