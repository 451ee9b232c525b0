/*
 * Shows referral links in a bottom sheet. onCreateView inflates the binding and keeps it until
 * onDestroyView clears it. onViewCreated hides each link section whose value in data is null or
 * empty, then gives every button a ShareReferralLinkClickListener built from this dialog and an
 * action index.
 */
package com.welvotix.sequispro.android.findagentsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.databinding.DialogShareReferrallinkBinding

internal class ShareReferralLinkDialog : BaseBottomSheetDialogFragment() {

  @JvmField
  var data: ShareReferralLinkDialogData? = null

  private var binding: DialogShareReferrallinkBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return DialogShareReferrallinkBinding.inflate(
      inflater,
      container,
      false
    ).also { binding = it }.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference keeps the views from outliving the view lifecycle. The !! calls in
    // onViewCreated rely on onCreateView having set it first.
    binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view,
      savedInstanceState
    )

    // When data is null, both sections are hidden.
    binding!!.findagentlayout.isGone = data?.findAgentRefLink.isNullOrEmpty()
    binding!!.erecruitmentlayout.isGone = data?.erecruitmentRefLink.isNullOrEmpty()

    // The index selects which action the shared listener performs.
    binding!!.btnCopyFindAgentLink.setOnClickListener(ShareReferralLinkClickListener(this, 1))
    binding!!.btnCopyErecLink.setOnClickListener(ShareReferralLinkClickListener(this, 2))

    binding!!.btnShare.setOnClickListener(ShareReferralLinkClickListener(this, 0))
  }

}
