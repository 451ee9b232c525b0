/*
 * Shows a dialog with a wheel picker whose entries, title, clear-button text, start position and
 * next-button visibility all come from the listener. The listener must be set before show, which
 * otherwise throws. Each of the three buttons uses a NumberPickerClickListener that calls back
 * into the listener and then dismisses the dialog.
 */
package com.welvotix.sequispro.android.aep.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.welvotix.sequispro.android.databinding.DialogGenericNumberPickerBinding
import timber.log.Timber
import kotlin.math.max

class GenericNumberPicker: DialogFragment() {
    var listener: GenericNumberPickerListener? = null
    lateinit var binding: DialogGenericNumberPickerBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        // binding is assigned only here, so the click handlers that read binding.numberPicker work
        // only after the dialog has been created.
        binding = DialogGenericNumberPickerBinding.inflate(inflater, null, false)

        builder.setView(binding.root)
        binding.btnClose.setOnClickListener(NumberPickerClickListener(this, 2))
        binding.btnClear.setOnClickListener(NumberPickerClickListener(this, 1))
        // INVISIBLE rather than GONE keeps the button's space in the layout when the listener has
        // no buttonText.
        binding.btnNext.visibility = if (listener?.buttonText == null) View.INVISIBLE else View.VISIBLE
        binding.btnNext.setOnClickListener(NumberPickerClickListener(this, 0))

        try {
            binding.txtTitle.text = listener?.title
            binding.btnClear.text = listener?.subtitle
            binding.numberPicker.apply {
                wrapSelectorWheel = false
                minValue = 0
                // With no items the wheel holds a single "none" entry and maxValue stays 0, so the
                // range never goes negative.
                displayedValues = if ((listener?.items?.size ?: 0) > 0) (listener?.items?.map { x -> x.value } ?: emptyList()).toTypedArray() else arrayOf("none")
                maxValue = max((listener?.items?.size ?: 0) - 1, 0)
                // The start position comes from selectedIndex, and any setup exception is only logged,
                // so the dialog still opens.
                value = listener?.selectedIndex ?: 0
            }
        } catch(e: Exception) { Timber.e(e.toString()) }
        return builder.create()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (listener == null) throw Exception("should setup listener first")
        return super.show(transaction, tag)
    }
}
