/*
 * Shows a list supplied by a GenericAEPListener in a bottom sheet that opens fully expanded. The
 * listener is held only in a field: showGenericList stores it and shows the sheet, and it must be
 * stored before the view is built. onCreateView inflates the binding. onViewCreated fills the
 * list, title and close button from that field. The lazily built adapter wraps the listener, so a
 * row tap is forwarded and then closes the sheet.
 */
package com.welvotix.sequispro.android.aep

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.welvotix.sequispro.android.databinding.FragmentAepGenericListBinding

class GenericAEPListFragment : BottomSheetDialogFragment() {

    private var binding: FragmentAepGenericListBinding? = null

    private var listener: GenericAEPListener? = null

    /**
     * Use this instead of a bare show(), because the listener must be stored before the view is
     * created. The tag is "generic " plus the title, so a title of "Area" gives the tag "generic
     * Area".
     */
    fun showGenericList(fragmentManager: FragmentManager, listener: GenericAEPListener) {
        this.listener = listener
        show(fragmentManager, "generic ${listener.title}")
    }

    /**
     * Builds the dialog with the fragment's theme. On show, it sets the sheet's behavior to
     * expanded so the list opens at full height instead of the collapsed peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener {
                // open the sheet fully once it is shown
                findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAepGenericListBinding.inflate(inflater, container, false)
        // Kept in a field because onViewCreated reaches the views through it rather than through
        // the passed-in view.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having stored the binding first.
        with(binding!!) {
            tvClose.setOnClickListener { dismiss() }
            // A local copy, so every null check below reads the same value.
            val listener = listener

            listener?.selectedId

            rvList.layoutManager = LinearLayoutManager(requireContext())
            // First access here creates the lazy adapter, which wraps whatever listener is stored
            // at that moment.
            rvList.adapter = adapter
            // The listener's items are taken to be AEPGenericData. With no listener, null is
            // submitted.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(listener?.items as List<AEPGenericData>?)

            // Stays null when no listener was given.
            tvTitle.text = listener?.title
        }
    }

    /**
     * Wraps the fragment's listener so that every item click also closes the sheet. Each call
     * reads the current field, so a null listener gives a selected id of -1, an empty list and an empty
     * title.
     */
    internal val adapter: GenericAEPAdapter by lazy {
        GenericAEPAdapter(
            listener = object : GenericAEPListener {
                override fun onItemClick(position: Int) {
                    listener?.onItemClick(position)
                    // The state-loss variant lets the sheet close even after the host's state has
                    // been saved. The click is forwarded first.
                    dismissAllowingStateLoss()
                }

                override fun getSelectedId(): Int {
                    // -1 is the sentinel for "no listener", as the adapter sees it.
                    return listener?.selectedId ?: -1
                }

                override fun getItems(): List<*> {
                    return listener?.items ?: emptyList<Any?>()
                }

                override fun getTitle(): String {
                    return listener?.title.orEmpty()
                }
            }
        )
    }
}
