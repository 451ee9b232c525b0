/*
 * Wraps the type-list response as a data array whose entries each carry SalesActivityTypeAttr
 * attributes.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute

@Keep
data class SalesActivityTypeResponse(
    @SerializedName("data") val data:List<DataWithAttribute<SalesActivityTypeAttr>>
)
