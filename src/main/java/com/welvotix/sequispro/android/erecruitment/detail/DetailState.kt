/*
 * Immutable detail state; detail is nullable, and finish is a separate flag.
 */
package com.welvotix.sequispro.android.erecruitment.detail

data class DetailState(
  val error: String,
  val isLoading: Boolean,
  val detail: PetitionShow?,
  val finish: Boolean,
) {

  companion object
}
