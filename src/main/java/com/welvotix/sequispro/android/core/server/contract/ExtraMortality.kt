/*
 * Parcelable Gson model pairing a "type" string with a value list; the list and its entries may be
 * null.
 */
package com.welvotix.sequispro.android.core.server.contract

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraMortality(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: List<Int?>? = null,
) : Parcelable
