/*
 * A page of recruitment data together with its current, next and total page numbers.
 */
package com.welvotix.sequispro.android.erecruitment.list.usecase

import com.welvotix.sequispro.android.core.server.contract.ERecruitmentData

data class ListErecruitment(
    val data: List<ERecruitmentData>,
    val currentPage: Int,
    val nextPage: Int,
    val totalPage: Int,
)
