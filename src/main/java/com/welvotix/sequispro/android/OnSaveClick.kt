/*
 * Sends ClickSave with the esub and listItems taken from the activity's state at the moment of the
 * click.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent

class OnSaveClick(private val activity: EsubNewAssetListActivity) : () -> Unit {
    override fun invoke() {
        // Both values come from one read of state.value, so they belong to the same state.
        val state = activity.state.value
        activity.viewModel.processIntent(EsubNewAssetListIntent.ClickSave(state.esub, state.listItems))
    }
}
