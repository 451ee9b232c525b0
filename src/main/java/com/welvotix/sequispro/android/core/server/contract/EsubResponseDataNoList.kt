/*
 * Like EsubResponseData, but "data" holds one attribute object, not a list.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class EsubResponseDataNoList<T>(
    @SerializedName("data")
    val data: EsubResponseAttribute<T>? = null,
)
