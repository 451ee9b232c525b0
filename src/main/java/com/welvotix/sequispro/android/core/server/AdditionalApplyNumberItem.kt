/*
 * Gson model for one product's rider code and apply number.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdditionalApplyNumberItem(
        @SerializedName("product_name")
        val productName: String,
        @SerializedName("rider_code")
        val riderCode: String,
        @SerializedName("apply_number")
        val applyNumber: String
)
