package com.welvotix.sequispro.android.customgraph

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One line of a custom graph: the data type it plots, its period (a year "YYYY" or a month
 * "YYYY-MM") and the regions and branches it sums over.
 */
@Keep
@Parcelize
data class Line(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("data_type")
    val dataType: String? = null,
    @SerializedName("periode")
    val periode: String? = null,
    @SerializedName("regions")
    val regions: List<Region>? = null,
    @SerializedName("branches")
    val branches: List<Branch>? = null,
) : Parcelable {
    @Keep
    @Parcelize
    data class Region(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("name")
        val name: String? = null,
    ) : Parcelable

    @Keep
    @Parcelize
    data class Branch(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("name")
        val name: String? = null,
    ) : Parcelable
}
