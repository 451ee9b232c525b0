/*
 * Bottom-sheet prompt for one line of text, configured by data that is set before the view is
 * created. onViewCreated fills in the labels, caps the input at 100 characters and watches text
 * changes. Submit is enabled and the error hidden only once the text reaches data.minLength. A
 * sheet callback pushes the sheet back to expanded whenever a drag starts, and onDestroy removes
 * that callback and disposes the subscriptions.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.databinding.DialogInputBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class InputDialog : BottomSheetDialogFragment() {

    interface Callback {

        fun onSubmit(result: String)

    }

    private var _binding: DialogInputBinding? = null
    private val binding get() = _binding!!

    /**
     * Disposed only in onDestroy, so subscriptions added by each onViewCreated run until the
     * fragment itself is destroyed.
     */
    private val disposables = CompositeDisposable()

    var data: InputDialogData? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            // Each time a drag starts, the state is set back to STATE_EXPANDED. With no dialog
            // attached, nothing happens.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                val dialog = dialog ?: return
                (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) {
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        (this.dialog as BottomSheetDialog?)?.behavior?.removeBottomSheetCallback(bottomSheetCallback)
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.dialog as BottomSheetDialog?)?.behavior?.addBottomSheetCallback(bottomSheetCallback)

        val data = this.data ?: return

        binding.apply {
            content.text = data.title

            label.text = data.label

            submit.apply {
                // Submit starts disabled and stays that way until an edit brings the text to
                // minLength.
                isEnabled = false
                text = data.buttonString
                setOnClickListener {
                    // Reads the text at click time and passes it on. The dialog is not dismissed
                    // here.
                    data.callback.onSubmit(binding.input.text.toString())
                }
            }

            buttonClose.setOnClickListener {
                dismiss()
            }

            error.text = data.errorHint

            input.apply {
                hint = data.inputHint
                // Replaces any filters set in the layout, and input beyond 100 characters is cut
                // off.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))

                // The current text is skipped, so nothing changes before the first edit. For
                // example, with minLength 3, typing ab keeps submit disabled and shows the error,
                // while abc enables submit and hides the error.
                val disposable = input.textChanges()
                    .skipInitialValue()
                    // Text changes are watched on the main thread, where the view is; RxBinding
                    // refuses a subscription from another thread.
                    .subscribe({ value ->
                        val enabled = value.toString().length >= data.minLength

                        binding.submit.isEnabled = enabled
                        binding.error.visibility = if (enabled) View.GONE else View.VISIBLE
                        // Switches between two drawable resources, using the first when the length
                        // check passes.
                        setBackgroundResource(if (enabled) 2131231378 else 2131231384)
                    }, { cause ->
                        Timber.e(cause)
                    })

                disposables.add(disposable)
            }
        }
    }

}
