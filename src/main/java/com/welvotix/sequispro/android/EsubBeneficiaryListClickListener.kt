/*
 * Routes a click on the beneficiary list screen to one action picked by the type given at
 * construction. Save, add and average each send the adapter's current list to the activity's view
 * model as an intent, and back closes the activity.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListAdapter
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListIntent

class EsubBeneficiaryListClickListener(
    private val activity: EsubBeneficiaryListActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any type other than 0, 1 or 2 falls through to the average action, which has no constant
        // of its own.
        when (type) {
            CLICK_SAVE -> onClickSave()
            CLICK_ADD -> onClickAdd()
            CLICK_BACK -> onClickBack()
            else -> onClickAverage()
        }
    }

    /**
     * The cast below throws if the recycler view's adapter is not an EsubBeneficiaryListAdapter;
     * the add and average actions make the same cast.
     */
    private fun onClickSave() {
        // With no esub on the activity the click is ignored and no intent is sent.
        val esub = activity.esub ?: return
        activity.viewModel.processIntent(
            EsubBeneficiaryListIntent.ClickSave(
                (activity.binding.recyclerView.adapter as EsubBeneficiaryListAdapter).currentList,
                esub
            )
        )
    }

    private fun onClickAverage() {
        activity.viewModel.processIntent(
            EsubBeneficiaryListIntent.ClickAverage(
                (activity.binding.recyclerView.adapter as EsubBeneficiaryListAdapter).currentList
            )
        )
    }

    private fun onClickAdd() {
        activity.viewModel.processIntent(
            EsubBeneficiaryListIntent.ClickAdd(
                (activity.binding.recyclerView.adapter as EsubBeneficiaryListAdapter).currentList
            )
        )
    }

    private fun onClickBack() {
        activity.finish()
    }

    companion object {
        const val CLICK_BACK = 0
        const val CLICK_SAVE = 1
        const val CLICK_ADD = 2
    }
}
