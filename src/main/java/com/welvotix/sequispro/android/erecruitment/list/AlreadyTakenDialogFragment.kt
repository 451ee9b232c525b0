/*
 * Dialog whose action text sends a positive result to the parent fragment manager under a fixed
 * key and closes, while the close button only dismisses. The binding is set in onCreateView and
 * read with !! later, so the listeners rely on that call order.
 */
package com.welvotix.sequispro.android.erecruitment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.welvotix.sequispro.android.databinding.FragmentErecruitmentAlreadyTakenBinding
import androidx.fragment.app.DialogFragment

class AlreadyTakenDialogFragment : DialogFragment() {
  private var binding: FragmentErecruitmentAlreadyTakenBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentErecruitmentAlreadyTakenBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.textAction.setOnClickListener {
      // Posting before dismiss lets a listener registered on the parent manager for REQUEST_KEY
      // receive RESULT true.
      parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("RESULT" to true))
      isCancelable = true
      dismiss()
    }

    binding!!.buttonClose.setOnClickListener {
      isCancelable = true
      dismiss()
    }
  }
}
