/*
 * Feeds the branch picker from the fragment's current state and sends a picked branch back to the
 * view model. Each item's id is its index in listBranch, so getSelectedId and onItemClick both
 * work with list positions.
 */
package com.welvotix.sequispro.android.aep

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import kotlinx.coroutines.delay

class BranchSelectListener(private val fragment: CreateEventFragment) : GenericAEPListener {

    override fun onItemClick(position: Int) {
        // A null branch list gives an empty id, and a position past the end of a non-null list
        // throws.
        val newId = fragment.state.listBranch?.get(position)?.branchCode ?: ""
        fragment.viewModel
            .dispatch(CreateEventIntent.UpdateSelectedBranch(newId))

        // fragment.state is replaced only when the fragment's main-thread subscription handles the
        // next emission, so here it still holds the branch that was selected before this click.
        if (fragment.state.selectedBranchId != newId) {
            if (fragment.state.listParticipant.isNotEmpty()) {
                // The banner appears only if participants were already chosen. launchWhenStarted
                // holds the block until the fragment is started, and the banner hides again after
                // 5000 ms.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.binding!!.branchChangedBanner.bannerLayout.visibility = View.VISIBLE
                    delay(5000)
                    fragment.binding!!.branchChangedBanner.bannerLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getSelectedId(): Int {
        // indexOfFirst gives -1 when no branch matches, and a null list gives 0. With branches A
        // and B and selected id C, the first row is reported.
        val index = fragment.state.listBranch?.indexOfFirst { b ->
            b.branchCode == fragment.state.selectedBranchId
        } ?: 0

        return maxOf(index, 0)
    }

    override fun getItems(): List<AEPGenericData> {
        return fragment.state.listBranch?.mapIndexed { index, branchResponse ->
            AEPGenericData(index, branchResponse.branchName)
        } ?: emptyList()
    }

    override fun getTitle(): String = fragment.requireContext().resources.getString(R.string.lbl_select_branch)
}
