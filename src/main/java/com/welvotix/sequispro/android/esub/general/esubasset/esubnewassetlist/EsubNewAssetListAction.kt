/*
 * A closed set of events for the new asset list screen, so a when over them can be exhaustive.
 * Finish and UpdateAsset are singletons with no data, while the others carry their payload.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import android.net.Uri

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubNewAssetListAction {
    data class ShowWarning(val message: String) : EsubNewAssetListAction()
    data class GoToReview(
        val selectedFileUri: Uri,
        val mimeType: String,
        val esubNewAssetListItem: EsubNewAssetListItem,
        val isNew: Boolean
    ) : EsubNewAssetListAction()
    data class SaveSuccess(val esub: Esub) : EsubNewAssetListAction()
    object Finish : EsubNewAssetListAction()
    object UpdateAsset : EsubNewAssetListAction()
}
