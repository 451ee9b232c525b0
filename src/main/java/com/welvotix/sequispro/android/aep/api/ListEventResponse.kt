/*
 * Top-level event list payload: the data array of events plus meta, which carries pagination.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListEventResponse(
        @SerializedName("data")
        val `data`: List<ListEventData>,
        @SerializedName("meta")
        val meta: ListEventMeta
)
