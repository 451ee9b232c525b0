/*
 * Sealed set of actions on one petition, each carrying its integer id; Assign and Reject also
 * carry a reason.
 */
package com.welvotix.sequispro.android.erecruitment.detail

sealed class DetailIntent {
  data class Init(val id: Int) : DetailIntent()

  data class Assign(val id: Int, val reason: String) : DetailIntent()

  data class Reject(val id: Int, val reason: String) : DetailIntent()

  data class Convert(val id: Int) : DetailIntent()
}
