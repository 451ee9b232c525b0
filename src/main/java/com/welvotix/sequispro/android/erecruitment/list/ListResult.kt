/*
 * Lists the updates the e-recruitment list screen can receive, one subclass per kind of change.
 * Because the class is sealed, a when over it can be exhaustive.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.CandidateResult
import com.welvotix.sequispro.android.erecruitment.list.usecase.ListErecruitment

sealed class ListResult {
  data class UpdateInit(
    val stream: ListErecruitment,
    val active: ListErecruitment,
    val noTaken: Int,
    val maxTaken: Int
  ) : ListResult()

  /**
   * With no argument, the default of true makes UpdateLoading() signal that loading has started.
   */
  data class UpdateLoading(val loading: Boolean = true) : ListResult()

  data class UpdateCandidateResult(val candidateResult: CandidateResult) : ListResult()

  data class UpdateError(val errorMessage: String) : ListResult()

  object UpdateCandidateSucess : ListResult()

  object UpdateCandidateError : ListResult()

  data class UpdateType(val type: Type) : ListResult()

  data class UpdateActive(val active: ListErecruitment) : ListResult()
}
