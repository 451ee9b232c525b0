/*
 * Shows a confirmation bottom sheet filled from the ConfirmDialogData that the caller assigns to
 * data before the view is created. onCreateView inflates the binding. onViewCreated copies the
 * title, text, icon, button colours and label into the views and wires both buttons. onDestroyView
 * clears the binding so the fragment does not keep the old views.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.databinding.DialogConfirmBinding

class ConfirmDialog : BottomSheetDialogFragment() {

    /**
     * Receives the confirm tap, which is delivered before the sheet is dismissed.
     */
    interface Callback {
        fun onConfirm()
    }

    var binding: DialogConfirmBinding? = null

    var data: ConfirmDialogData? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflated = DialogConfirmBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is read only here, so setting it after the view exists changes nothing; with null
        // data the layout's own contents stay as they are.
        data?.apply {
            binding!!.title.text = title
            binding!!.text.text = text
            binding!!.image.setImageResource(iconId)
            binding!!.confirm.apply {
                // A null colour resource leaves the layout's tint unchanged, and the text colour
                // below behaves the same way.
                buttonBackgroundColor?.let {
                    backgroundTintList = ResourcesCompat.getColorStateList(
                        this@ConfirmDialog.resources, it, null
                    )
                }
                buttonTextColor?.let {
                    setTextColor(ResourcesCompat.getColorStateList(this@ConfirmDialog.resources, it, null))
                }
                // Inside the button's apply block, text is the button's label, not the data's text
                // field.
                text = buttonString
                setOnClickListener {
                    callback?.onConfirm()
                    dismiss()
                }
            }
            binding!!.cancel.apply {
                setOnClickListener { dismiss() }
                // INVISIBLE rather than GONE keeps the space of the hidden cancel button in the
                // layout.
                visibility = if (showCancel) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
