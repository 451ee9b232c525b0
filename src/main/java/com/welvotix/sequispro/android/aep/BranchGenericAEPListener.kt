/*
 * Turns branch picks in a generic list into view-model intents, resolving the selected index and
 * each click against the branch list in the fragment's current state, which must already be
 * non-null.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.listEvent.ListeventParentIntent

class BranchGenericAEPListener(
    private val fragment: ListEventFragment,
    private val items: ArrayList<*>
) : GenericAEPListener {
    override fun getTitle(): String = fragment.requireContext().resources.getString(2132017273)

    override fun getSelectedId(): Int {
            // Index of the current branch code among the listed codes, or -1 when it is absent.
            return fragment.state.value!!.branchList.map { it.branchCode }.indexOf(fragment.state.value!!.branchCode)
        }

    override fun getItems(): List<*> = items

    override fun onItemClick(position: Int) {
        val pos = (items[position] as AEPGenericData).value
        val branchCode = fragment.state.value!!.branchList.find { it.branchName == pos}?.branchCode
        fragment.viewModel.intents.accept(ListeventParentIntent.updateBranchCode(branchCode))
    }
}
