/*
 * Holds the sub-types of one activity type as a data array of attribute-carrying entries.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute

@Keep
data class SalesSubtype(
    @SerializedName("data") val data:List<DataWithAttribute<SalesSubtypeAttribute>>
)
