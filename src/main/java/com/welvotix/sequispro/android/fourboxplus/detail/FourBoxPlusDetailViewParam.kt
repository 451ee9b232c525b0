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
)
