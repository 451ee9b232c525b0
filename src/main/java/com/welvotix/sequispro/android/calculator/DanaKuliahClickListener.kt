/*
 * Handles a button on DanaKuliahFragment by kind: kind 0 navigates up, and any other kind opens
 * the period list, whose choice goes to PeriodSelectionListener.
 */
package com.welvotix.sequispro.android.calculator

import android.view.View

import com.welvotix.sequispro.android.aep.GenericAEPListFragment

import androidx.navigation.fragment.findNavController

class DanaKuliahClickListener(
    private val fragment: DanaKuliahFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // navigateUp is false when there is nothing to pop back to, so the activity is
                // finished instead.
                if (!fragment.findNavController().navigateUp()) {
                    fragment.requireActivity().finish()
                }
            }
            else -> {
                GenericAEPListFragment().showGenericList(
                    fragment.parentFragmentManager,
                    PeriodSelectionListener(fragment)
                )
            }
        }
    }
}
