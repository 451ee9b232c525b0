/*
 * Gson reads the JSON data array into a list of activity records, each wrapped in
 * DataTypeAttribute.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityData (
    @SerializedName("data")
        val data: List<DataTypeAttribute<ActivityAttribute>>
)
