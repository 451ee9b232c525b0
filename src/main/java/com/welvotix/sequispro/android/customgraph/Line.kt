package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One line of a custom graph: the data type it plots, its period (a year "YYYY" or a month
 * "YYYY-MM") and the regions and branches it sums over.
 */
@Keep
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
) {
    @Keep
    data class Region(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("name")
        val name: String? = null,
    )

    @Keep
    data class Branch(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("name")
        val name: String? = null,
    )
}
