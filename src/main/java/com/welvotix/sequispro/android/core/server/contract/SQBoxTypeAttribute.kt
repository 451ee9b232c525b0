/*
 * An id and name pair that Gson fills; @Keep stops shrinking from removing it.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxTypeAttribute(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
)
