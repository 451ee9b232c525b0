/*
 * Wraps the pagination block found under the list response's meta key.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListEventMeta(
        @SerializedName("pagination")
        val pagination: AEPPagination
)
