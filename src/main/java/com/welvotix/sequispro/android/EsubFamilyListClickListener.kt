/*
 * Handles the back, save and add buttons of the policy-holder family list screen, picking the
 * action by the mode fixed at construction. Save and add both read the family entries from the
 * recycler view's adapter and pass them to the view model as an intent, so the adapter must be an
 * EsubFamilyListAdapter by the time a click arrives.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.EsubFamilyListAdapter
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListIntent

class EsubFamilyListClickListener(
    val activity: EsubPolicyHolderFamilyListActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            MODE_BACK -> activity.finish()

            MODE_SAVE -> {
                // Save is silently skipped while activity.esub is null, and no intent reaches the
                // view model.
                activity.esub?.let {
                    activity.viewModel.handleIntent(
                        EsubPolicyHolderFamilyListIntent.ClickSave(
                            (activity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList,
                            it
                        )
                    )
                }
            }

            else -> {
                // Every mode other than back or save, including MODE_ADD, lands here and sends the
                // adapter's current list with no esub value.
                activity.viewModel.handleIntent(
                    EsubPolicyHolderFamilyListIntent.ClickAdd(
                        (activity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList
                    )
                )
            }
        }
    }

    companion object {
        const val MODE_BACK = 0
        const val MODE_SAVE = 1
        const val MODE_ADD = 2
    }

}
