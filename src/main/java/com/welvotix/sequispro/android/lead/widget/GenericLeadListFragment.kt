/*
 * Bottom sheet that lists generic lead options for one caller-supplied GenericLeadListener.
 * showLead stores the listener before showing, and onViewCreated reads items and the title from
 * it. Row taps go from GenericLeadAdapter through FragmentListenerAdapter to that listener, and
 * then the sheet is dismissed.
 */
package com.welvotix.sequispro.android.lead.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welvotix.sequispro.android.databinding.FragmentLeadGenericListBinding

class GenericLeadListFragment : BottomSheetDialogFragment() {

    var binding: FragmentLeadGenericListBinding? = null

    /**
     * Created on first use, with a FragmentListenerAdapter that wraps this fragment so row
     * callbacks always read the fragment's current listener.
     */
    val adapter: GenericLeadAdapter by lazy {
        val listener = FragmentListenerAdapter(this)
        GenericLeadAdapter(listener)
    }

    /**
     * Held only in this instance's memory, so a recreated fragment starts with null and the
     * fallbacks apply: no items and no title.
     */
    var listener: GenericLeadListener? = null

    /**
     * Use this instead of show(), so the listener is set before onViewCreated reads it. The tag
     * includes the caller's title.
     */
    fun showLead(fragmentManager: FragmentManager, listener: GenericLeadListener) {
        this.listener = listener
        this.show(fragmentManager, "generic ${listener.getTitle()}")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once the dialog is shown, its sheet container is set to fully expanded rather than
        // opening at its collapsed height.
        dialog.setOnShowListener { dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED } }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentLeadGenericListBinding.inflate(inflater, container, false).apply {
            binding = this
        }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {

            val index = listener?.getSelectedIndex()

            btnClose.setOnClickListener { dismiss() }

            rvInfoMessage.layoutManager = LinearLayoutManager(requireContext())
            rvInfoMessage.adapter = adapter

            // With no listener this submits null, which leaves the list empty.
            adapter.submitList(listener?.getItems())

            title.text = listener?.getTitle()
        }
    }
}
