/*
 * Turns a click on the rejected insurance info screen into one step chosen by the action code. It
 * either closes the activity or sends the activity's view model a ClickSave or ClickAdd intent.
 * That intent carries the activity's esub and either an empty list or the adapter's current items.
 * When esub is null, every action except close does nothing.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedAdapter
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedIntent

class EsubInsuranceInfoRejectedClickListener(private val activity: EsubInsuranceInfoRejectedActivity, private val action: Int) : View.OnClickListener {
    companion object {
        private const val ACTION_CLOSE = 0
        private const val ACTION_PROCEED = 1
        private const val ACTION_SKIP = 2
    }

    override fun onClick(view: View) {
        when (action) {
            ACTION_CLOSE -> activity.finish()

            // Skip saves with an empty list, so none of the items on screen are sent.
            ACTION_SKIP -> {
                val esub = activity.esub ?: return
                val viewModel = activity.viewModel

                viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.ClickSave(emptyList(), esub))
            }

            ACTION_PROCEED -> {
                val esub = activity.esub ?: return
                val viewModel = activity.viewModel

                // The cast needs itemsList to hold an EsubInsuranceInfoRejectedAdapter; any other
                // adapter type throws ClassCastException.
                val adapter = activity.binding.itemsList.adapter as EsubInsuranceInfoRejectedAdapter
                val items = adapter.currentList

                viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.ClickSave(items, esub))
            }

            else -> {
                // Any action code other than 0, 1 or 2 lands here and sends ClickAdd instead of
                // ClickSave.
                val esub = activity.esub ?: return
                val viewModel = activity.viewModel

                val adapter = activity.binding.itemsList.adapter as EsubInsuranceInfoRejectedAdapter
                val items = adapter.currentList

                viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.ClickAdd(items, esub))
            }
        }
    }
}
