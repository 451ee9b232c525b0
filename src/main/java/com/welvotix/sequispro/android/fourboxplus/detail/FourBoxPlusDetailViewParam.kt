package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetDetailResponse

/**
 * Only isClickable and fourBoxPlusGetDetailResponse are required; all header and total values may
 * be null.
 */
data class FourBoxPlusDetailViewParam(
        val header: String?,
        val totalAgent: Double?,
        val totalPolicy: Double?,
        val fyapA: Double?,
        val fyapB: Double?,
        val isClickable: Boolean,
        val fourBoxPlusGetDetailResponse: FourBoxPlusGetDetailResponse
) {
    // the detail row's names for these figures: title, agents and policies on top, FYAP A and B below, an arrow
    // where the row opens the next level
    val title: String? get() = header
    val topLeftValue: Double? get() = totalAgent
    val topRightValue: Double? get() = totalPolicy
    val bottomLeftValue: Double? get() = fyapA
    val bottomRightValue: Double? get() = fyapB
    val showArrowIcon: Boolean get() = isClickable
}
