/*
 * Handles a button on DanaPensiunFragment by kind, the reverse of DanaKuliahClickListener: kind 0
 * opens the period list feeding DanaPensiunPeriodeListener, and any other kind navigates up.
 */
package com.welvotix.sequispro.android.calculator

import android.view.View

import com.welvotix.sequispro.android.aep.GenericAEPListFragment

import androidx.navigation.fragment.findNavController

class DanaPensiunClickListener(
    private val fragment: DanaPensiunFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                GenericAEPListFragment().showGenericList(
                    fragment.parentFragmentManager,
                    DanaPensiunPeriodeListener(fragment)
                )
            }
            else -> {
                // With nothing to pop back to, navigateUp is false and the activity is finished
                // instead.
                if (!fragment.findNavController().navigateUp()) {
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
