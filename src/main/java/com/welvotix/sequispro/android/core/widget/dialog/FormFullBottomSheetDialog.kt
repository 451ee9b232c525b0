/*
 * Shows a full-height bottom sheet that lists MasterParam choices from a
 * FormFullBottomSheetDialogData and reports the one picked. onCreateDialog builds a
 * BottomSheetDialog whose show listener configures the sheet's behaviour. After the binding is
 * inflated, onViewCreated fills in the title and a RecyclerView backed by a ChoiceAdapter. A tap
 * passes the matching MasterParam to the data's callback and then dismisses the sheet. Data must
 * be set before the view is created, or the layout is shown unfilled.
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
import com.welvotix.sequispro.android.core.widget.adapter.ChoiceAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.DialogListBinding

class FormFullBottomSheetDialog : BottomSheetDialogFragment() {

    interface Callback {
        fun onSelect(masterParam: MasterParam)
    }

    var binding: DialogListBinding? = null

    var data: FormFullBottomSheetDialogData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            theme
        ).apply {
            // Show the sheet fully expanded
            setOnShowListener {
                // The behaviour is looked up in the show listener from the Material
                // design_bottom_sheet view, and the !! throws if that view is not found.
                BottomSheetBehavior.from((it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!)
                    .run {
                        isDraggable = true
                        // With skipCollapsed, dragging the sheet down hides it instead of stopping
                        // at the collapsed height.
                        skipCollapsed = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // A peek height equal to the screen height means that even a collapsed
                        // sheet would cover the whole display.
                        peekHeight = resources.displayMetrics.heightPixels
                        // Stops the sheet's shape from animating while its state changes.
                        disableShapeAnimations()
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflated = DialogListBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.apply {
            binding!!.title.text = title
            binding!!.close.setOnClickListener { dismiss() }
            binding!!.recycler.apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter gets only locale names. Because the names are mapped in list order,
                // the position it reports indexes straight back into listMasterParam, so position
                // 2 gives the third MasterParam.
                adapter = ChoiceAdapter(
                    context,
                    selectedMasterParam.localeName,
                    listMasterParam.map { it.localeName },
                    object : ChoiceAdapter.Callback {
                        override fun onSelect(position: Int) {
                            // The choice is reported first, and the sheet is dismissed afterwards.
                            callback.onSelect(listMasterParam[position])
                            dismiss()
                        }
                    },
                )
                // Three decorations are added, and RecyclerView applies them in the order they
                // were added.
                addItemDecoration(StartOffsetDividerItem(
                    requireContext(),
                    1,
                    8,
                    2131100339
                ))
                addItemDecoration(
                    DividerItem(
                        requireContext(),
                        1,
                        20,
                        2131100339,
                        1,
                        2131100302
                    )
                )
                addItemDecoration(EndOffsetDividerItem(
                    requireContext(),
                    1,
                    24,
                    2131100339
                ))
            }
        }
    }
}
