/*
 * Handles three event-list buttons by mode: create-event navigation, a branch picker sheet, or
 * back navigation.
 */
package com.welvotix.sequispro.android.aep

import android.view.View
import androidx.navigation.fragment.findNavController

class ListEventClickListener(
    val fragment : ListEventFragment,
    val mode : Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                fragment.findNavController().navigate(ListEventFragmentDirections.toCreateEvent(null))
            }
            1 -> {
                val g = GenericAEPListFragment()
                // Needs state to be loaded; each branch gets its list index as its id.
                val b = fragment.state.value!!.branchList.mapIndexed { index, it -> AEPGenericData(index,it.branchName) }
                g.showGenericList(fragment.parentFragmentManager,BranchGenericAEPListener(fragment, ArrayList(b)))
            }
            else -> {
                val popBackResult = fragment.findNavController().popBackStack()
                // popBackStack returns false when nothing is left to pop, so the hosting activity
                // is closed instead.
                if (!popBackResult) {
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
