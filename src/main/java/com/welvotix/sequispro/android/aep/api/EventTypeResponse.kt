/*
 * Gson model of one event type with its id, name, active flag and timestamps; Parcelize lets it be
 * put in a Bundle.
 */
package com.welvotix.sequispro.android.aep.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The timestamps are kept as raw strings.
 */
@Keep
@Parcelize
data class EventTypeResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
): Parcelable
