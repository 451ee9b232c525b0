/*
 * Shows a bottom sheet for picking the app language. The layout is inflated into a view binding in
 * onCreateView and released in onDestroyView. onViewCreated gives each of three views its own
 * ChooseLanguageClickListener, built with this dialog and an index. The Callback interface is how
 * a chosen Language is reported.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.entity.Language
import com.welvotix.sequispro.android.databinding.DialogChooseLanguageBinding

class ChooseLanguageDialog : BaseBottomSheetDialogFragment() {

	/**
	 * Non-null only between onCreateView and onDestroyView, so the binding!! calls below are valid
	 * only in that window.
	 */
	private var binding: DialogChooseLanguageBinding? = null
	var data: ChooseLanguageDialogData? = null

	interface Callback {
		fun onSelectLanguage(language: Language)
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
		// Dropping the binding stops the fragment from holding the old view hierarchy after its
		// view is destroyed.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The choice is reported before the sheet closes (ChooseLanguageClickListener).
		binding!!.layoutIndonesia.setOnClickListener(ChooseLanguageClickListener(this, 0))
		binding!!.layoutEnglish.setOnClickListener(ChooseLanguageClickListener(this, 1))
		binding!!.btnClose.setOnClickListener(ChooseLanguageClickListener(this, 2))

	}
}
