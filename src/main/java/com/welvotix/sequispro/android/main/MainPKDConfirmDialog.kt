/*
 * Shows a bottom sheet confirmation whose link and both buttons only dismiss it, and records an
 * impression event when its view is created. The view binding lives from onCreateView until
 * onDestroyView, where it is set back to null.
 */
package com.welvotix.sequispro.android.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.DialogMainPkdConfirmBinding

class MainPKDConfirmDialog : BaseBottomSheetDialogFragment() {

  interface Callback

  private var dialogData: MainPKDConfirmDialogData? = null

  private var binding: DialogMainPkdConfirmBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogMainPkdConfirmBinding.inflate(inflater, container, false)

    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupListener()
    sendTrackerEvent()
  }

  private fun setupListener() {
    // binding is non-null here because setupListener runs from onViewCreated, after onCreateView
    // assigned it and before onDestroyView clears it.
    binding!!.linkText.setOnClickListener {
      dismiss()
    }

    binding!!.primaryButton.setOnClickListener {
      dismiss()
    }

    binding!!.secondaryButton.setOnClickListener {
      dismiss()
    }
  }

  private fun sendTrackerEvent() {
    // Sent from onViewCreated, so each time the view is created again the impression is logged
    // again.
    trackerUsecase.trackEvent(
      TrackerEvent.IMPRESSION,
      mapOf(
        TrackerParamKey.EVENTLABEL to "pkd_affirmation",
        TrackerParamKey.EVENTCATEGORY to "home",
        TrackerParamKey.SCREENSUBCATEGORY to "home",
        TrackerParamKey.SCREENSUBCATEGORY to "home"
      )
    )
  }
}
