/*
 * Shows a titled, full-height bottom-sheet list of disableable options and reports the picked
 * option's masterParam to the caller. The caller must assign data before the view is created.
 * onViewCreated then fills the title, close button and list from it, and the adapter's callback
 * forwards a selection and dismisses the sheet. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.OptionDisableable
import com.welvotix.sequispro.android.core.widget.adapter.OptionDisableableAdapter
import com.welvotix.sequispro.android.databinding.DialogOptiondisableableBinding

class FormFullBottomSheetDisableableDialog : BottomSheetDialogFragment() {

    private var _binding: DialogOptiondisableableBinding? = null
    /**
     * Reading this throws if it is used outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The adapter is created with the fragment, so it outlives each view. A selection is forwarded
     * through data's callback, which is skipped if data is null, and the sheet is dismissed either
     * way.
     */
    private val adapter = OptionDisableableAdapter(object : OptionDisableableAdapter.Callback {
        override fun onSelect(option: OptionDisableable) {
            data?.callback?.onSelected(option.masterParam)
            dismiss()
        }
    })

    var data: FormFullBottomSheetDisableableDialogData? = null

    interface Callback {
        fun onSelected(masterParam: MasterParam)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), theme)
        // Full height and expanded, as BottomSheetShowListener does for the pickers.
        dialog.setOnShowListener {
            // Runs at show time. If the sheet view is absent, it returns early and leaves the
            // default size.
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogOptiondisableableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without data the view stays empty: there is no title, no list, and the close button is
        // not wired.
        val data = this.data ?: return

        binding.apply {
            content.text = data.title

            buttonClose.setOnClickListener {
                dismiss()
            }

            list.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@FormFullBottomSheetDisableableDialog.adapter
            }

            adapter.submitList(data.listOptionDisableable)
        }
    }

}
