/*
 * Shows a bottom sheet with cancel, edit and delete buttons that pass their taps to the
 * EditDeleteDialog.Callback held in data. Only cancel dismisses the sheet, and edit and delete
 * leave it open.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.databinding.DialogEditDeleteBinding

class EditDeleteDialog : BottomSheetDialogFragment() {

    interface Callback {
        fun onEdit()
        fun onDelete()
    }

    var binding: DialogEditDeleteBinding? = null

    var data: EditDeleteDialogData? = null

    /**
     * Shortcut over data: reading returns data's callback, assigning wraps the value in a new
     * EditDeleteDialogData, and assigning null clears data so that edit and delete do nothing.
     */
    var callback: Callback?
        get() = data?.callback
        set(value) { data = value?.let { EditDeleteDialogData(it) } }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflated = DialogEditDeleteBinding.inflate(inflater, container, false)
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
        binding!!.edit.setOnClickListener { data?.callback?.onEdit() }
        binding!!.delete.setOnClickListener { data?.callback?.onDelete() }
    }
}
