package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/** Bentuk pagination list eRecruitment. */
data class ErecruitmentPagination(
    @SerializedName("current_page")
    val currentPage: Int,

    @SerializedName("limit")
    val limit: Int,

    @SerializedName("next_page")
    val nextPage: Int,

    @SerializedName("prev_page")
    val prevPage: Int,

    @SerializedName("total_page")
    val totalPage: Int
)
