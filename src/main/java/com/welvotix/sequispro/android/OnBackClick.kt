package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent

/**
 * Sends the back click to the view model.
 */
class OnBackClick(private val activity: EsubNewAssetListActivity) : () -> Unit {
    override fun invoke() {
        // The view model is fetched on each click rather than captured at creation.
        activity.viewModel.processIntent(EsubNewAssetListIntent.ClickBack)
    }
}
