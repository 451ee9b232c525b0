/*
 * Request body that Gson serializes, with the nullable graph id under key graph_id.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SetFavoriteRequest(
    @SerializedName("graph_id")
    val graphId: Long? = null,
)
