package com.welvotix.sequispro.android.customgraph

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One custom graph of the agent: its title, the data-point type (graphType), the period type and
 * the lines drawn on it.
 */
@Keep
@Parcelize
data class Graph(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("graph_type")
    val graphType: String? = null,
    @SerializedName("period_type")
    val periodType: String? = null,
    @SerializedName("favorite")
    val favorite: Boolean? = null,
    @SerializedName("lines")
    val lines: List<Line>? = null,
) : Parcelable
