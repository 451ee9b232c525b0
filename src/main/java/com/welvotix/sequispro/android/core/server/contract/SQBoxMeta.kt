/*
 * Holds response metadata whose only field is the pagination object.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxMeta(
    @SerializedName("pagination") val pagination: SQBoxPagination
)
