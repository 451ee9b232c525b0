/*
 * Sealed outcomes for updating detail state: a loading flag, error text, a loaded PetitionShow,
 * and two payload-free signals for rejection and conversion.
 */
package com.welvotix.sequispro.android.erecruitment.detail

sealed class DetailResult {
  data class UpdateLoading(val loading: Boolean) : DetailResult()

  data class UpdateError(val error: String) : DetailResult()

  data class UpdateDetail(val detail: PetitionShow) : DetailResult()

  object UpdateRejected : DetailResult()

  object UpdateToConverted : DetailResult()
}
