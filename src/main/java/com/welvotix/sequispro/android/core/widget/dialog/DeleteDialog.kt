/*
 * Shows a bottom sheet with cancel and delete buttons, and sends the delete tap to the callback in
 * the DeleteDialogData set on data. The binding exists from onCreateView until onDestroyView.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.databinding.DialogDeleteBinding

class DeleteDialog : BottomSheetDialogFragment() {

    interface Callback {
        fun onDelete()
    }

    var binding: DialogDeleteBinding? = null

    var data: DeleteDialogData? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflated = DialogDeleteBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.cancel.setOnClickListener { dismiss() }
        // Delete only calls the callback and leaves the sheet open, so closing it is up to the
        // callback's side. If data is unset, the tap does nothing.
        binding!!.delete.setOnClickListener { data?.callback?.onDelete() }
    }
}
