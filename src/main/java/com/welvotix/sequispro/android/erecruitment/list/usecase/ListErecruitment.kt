package com.welvotix.sequispro.android.erecruitment.list.usecase

import com.welvotix.sequispro.android.core.server.contract.ERecruitmentData

/**
 * Page numbers count from 1, and producers default each one to 1.
 */
data class ListErecruitment(
    val data: MutableList<ERecruitmentData>,
    val currentPage: Int,
    val nexPage: Int,
    val totalPage: Int,
)
