/*
 * Shows a bottom sheet asking the user to confirm a deletion. It inflates a view binding and
 * attaches a click listener to each of two text views. The listeners are built with this fragment
 * and an index. detailHandler is a public callback slot that the caller sets.
 */
package com.welvotix.sequispro.android.aep.eventDetail

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welvotix.sequispro.android.databinding.FragmentAepDeleteConfirmationBinding

import com.welvotix.sequispro.android.aep.DeleteCallback

class EventDeleteFragment : BottomSheetDialogFragment() {
    /**
     * The binding is non-null only between onCreateView and onDestroyView, so the !! uses are
     * valid only inside that window.
     */
    private var binding: FragmentAepDeleteConfirmationBinding? = null

    var detailHandler: DeleteCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAepDeleteConfirmationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The binding is cleared before the view is torn down so the fragment does not keep the
     * destroyed view hierarchy alive.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view gets its own listener instance; the two differ only in the index passed, 0 or
        // 1.
        binding!!.textView16.setOnClickListener(EventDeleteClickListener(this, 0))
        binding!!.textView21.setOnClickListener(EventDeleteClickListener(this, 1))
    }
}
