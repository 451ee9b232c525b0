/*
 * Gson response holding a graph's id, left null when the JSON has no id.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateEditGraphResponse(
    @SerializedName("id")
    val id: Long? = null,
)
