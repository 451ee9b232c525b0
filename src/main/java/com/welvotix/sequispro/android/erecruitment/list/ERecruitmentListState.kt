/*
 * Immutable list state keeping separate current and next page counters and item lists for stream
 * and active items, plus the candidate result and taken counts.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.CandidateResult

data class ERecruitmentListState(
  val type: Type,
  val isLoading: Boolean,
  val error: String,
  val streamCurrentPage: Int,
  val streamNextPage: Int,
  val activeCurrentPage: Int,
  val activeNextPage: Int,
  val listStream: List<Item>,
  val listActive: List<Item>,
  val candidateResult: CandidateResult,
  val currentTaken: Int,
  val maxTaken: Int,
) {

  companion object {
    /**
     * Starts on Type.STREAM with not loading, no error, all counters zero, empty lists and
     * CandidateResult.None.instance.
     */
    fun initState() = ERecruitmentListState(
      Type.STREAM, false, "", 0, 0, 0, 0, emptyList(), emptyList(), CandidateResult.None.instance, 0, 0
    )
  }
}
