package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.databinding.DialogChooseLanguageBinding

class ChooseLanguageDialog : BaseBottomSheetDialogFragment() {

	/**
	 * Non-null only between onCreateView and onDestroyView; the click handlers rely on that.
	 */
	private var binding: DialogChooseLanguageBinding? = null
	var data: ChooseLanguageDialogData? = null

	interface Callback {

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = DialogChooseLanguageBinding.inflate(inflater, container, false)
		binding = view
		return view.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view reference so the destroyed view hierarchy isn't retained.
		binding = null
	}

	/**
	 * Runs after onCreateView, so binding is set here.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.layoutIndonesia.setOnClickListener {
			dismiss()
		}

		binding!!.layoutEnglish.setOnClickListener {
			dismiss()
		}

		binding!!.btnClose.setOnClickListener { dismiss() }

	}
}
