/*
 * Shows the event type list in a bottom sheet that opens fully expanded. The caller assigns
 * selectedTipeEvent, which supplies the list and the current id and receives the pick. The adapter
 * reaches it through the fragment when binding and clicking. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.welvotix.sequispro.android.aep

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.FragmentTipeEventBinding

class TipeEventFragment : BottomSheetDialogFragment() {


    /**
     * Lazy, so one adapter lasts as long as the fragment and is reused when the view is recreated.
     */
    internal val adapter by lazy {
        TipeEventAdapter(TipeEventListenerImpl(this))
    }
    /**
     * Set before the view is created; if null, a null list is submitted, so no rows show.
     */
    var selectedTipeEvent: TipeEventSelector? = null

    private var binding: FragmentTipeEventBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)

        // The sheet container is looked up only once the dialog is shown. Its default background
        // is then cleared and it opens at full height.
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
            val bottomSheet: FrameLayout =
                (dialog as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            bottomSheet.background = null
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tipe_event, container, false)
        val binding = FragmentTipeEventBinding.bind(view)
        this.binding = binding
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set this, so it is not null here.
        val binding = binding!!

        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        selectedTipeEvent?.selectedId()
        binding.tipeEventsRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TipeEventFragment.adapter
        }
        adapter.submitList(selectedTipeEvent?.getListEvent())
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the recycler before the binding is
        // dropped.
        binding?.tipeEventsRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }


}
