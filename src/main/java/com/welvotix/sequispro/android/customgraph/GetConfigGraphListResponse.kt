/*
 * Gson-parsed response holding the "graphs" list, left null when the key is absent.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetConfigGraphListResponse(
    @SerializedName("graphs")
    val graphs: List<Graph>? = null,
)
