/*
 * Sends Init again with the activity's esub, and does nothing when esub is null.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent

class OnInitClick(private val activity: EsubNewAssetListActivity) : () -> Unit {
    override fun invoke() {
        // Read once into a local, so the null check and the intent use the same value.
        val esub = activity.esub
        if (esub != null) {
            activity.viewModel.processIntent(EsubNewAssetListIntent.Init(esub))
        }
    }
}
