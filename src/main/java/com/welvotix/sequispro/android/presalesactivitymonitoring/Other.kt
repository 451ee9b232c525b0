/*
 * Holds an optional type code and title with a required amount, which Gson reads from snake_case
 * JSON keys.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Other(
    @SerializedName("type_code")
    val typeCode: String? = null,
    @SerializedName("type_title")
    val typeTitle: String? = null,
    @SerializedName("amount")
    val amount: Int

)
