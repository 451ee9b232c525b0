/*
 * Bottom sheet for the e-recruitment limit. onCreateView inflates the layout and keeps the
 * binding, and onViewCreated wires its two buttons. The negative button navigates to the
 * me-details destination, and the positive button pops the sheet off the navigation back stack.
 * Each resume logs a LIMIT_REQUEST tracker event.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentErecruitmentMaxLimitBinding

import org.koin.android.ext.android.inject

class LimitMaxFragment : BottomSheetDialogFragment() {

  /**
   * Set in onCreateView and never cleared in this class. The !! reads in onViewCreated rely on
   * onCreateView having run first.
   */
  var binding: FragmentErecruitmentMaxLimitBinding? = null

  private val trackerUsecase: TrackerUsecase by inject()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = FragmentErecruitmentMaxLimitBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  /**
   * Runs on every resume, so one showing of the sheet can log the event more than once.
   */
  override fun onResume() {
    super.onResume()
    trackerUsecase.trackEvent(
      TrackerEvent.LIMIT_REQUEST,
      mapOf(
        TrackerParamKey.EVENTCATEGORY to "erecruitment-stream",
        TrackerParamKey.SCREENCATEGORY to "erecruitment",
        TrackerParamKey.SCREENSUBCATEGORY to "stream",
      )
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.negativeButton.setOnClickListener {
      findNavController().navigate(R.id.action_global_meDetails)
    }

    binding!!.positiveButton.setOnClickListener {
      findNavController().popBackStack()
    }
  }
}
