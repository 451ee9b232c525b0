package com.welvotix.sequispro.android.erecruitment

/** What the confirmation sheet asks: to take a candidate (CONFIRM) or to finish (FINISH). */
enum class ConfirmationType {
  CONFIRM,
  FINISH
}
