/*
 * Gson shape for a response whose "data" holds a list of attribute entries.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class EsubResponseData<T>(
    @SerializedName("data")
    val data: List<EsubResponseAttribute<T>>? = null,
)
