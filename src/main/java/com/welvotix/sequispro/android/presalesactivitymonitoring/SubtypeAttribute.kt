/*
 * Gson model for one subtype that maps the snake_case keys id, sub_type_title and sub_type_code
 * onto properties; @Keep stops shrinking from renaming them.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubtypeAttribute(
    @SerializedName("id") val id: Int,
    @SerializedName("sub_type_title") val subtypeTitle: String,
    @SerializedName("sub_type_code") val subTypeCode: String
)
