/*
 * Holds the two referral links that ShareReferralLinkDialog shows or hides.
 */
package com.welvotix.sequispro.android.findagentsetting

internal data class ShareReferralLinkDialogData(
  val findAgentRefLink: String,
  val erecruitmentRefLink: String,
)
