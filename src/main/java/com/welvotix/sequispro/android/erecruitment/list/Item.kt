package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.core.server.contract.ERecruitmentData

/**
 * Each subtype maps to exactly one layout in ErecruitmentListAdapter.getItemViewType.
 */
sealed class Item {
  data class Candidate(val candidateData: ERecruitmentData) : Item()

  data class TakenMax(val current: Int, val max: Int) : Item()

  data class CandidateActive(val candidateData: ERecruitmentData) : Item()

  object Loading : Item()

  object LoadMore : Item()

  companion object {
    /** The row shown in place of each candidate while the lists load. */
    val Placeholder: Item = Loading
  }
}
