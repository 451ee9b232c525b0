/*
 * Pairs a type string with its labels string, and Parcelize lets the object travel between Android
 * components inside a Bundle.
 */
package com.welvotix.sequispro.android.customgraph

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GetDataTypeResponse(
    @SerializedName("type") val type : String? = null,
    @SerializedName("labels") val labels : String? = null,
) : Parcelable
