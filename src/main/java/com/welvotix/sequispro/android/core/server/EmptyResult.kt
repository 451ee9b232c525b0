/*
 * Gson wrapper whose only field maps the response's data key.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmptyResult(
        @SerializedName("data")
        val data: EmptyData
)
