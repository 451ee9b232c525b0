/*
 * Defines the events that drive the asset list screen. IntentComposer sorts them by subclass and
 * sends each one to its own handler on the view model. Several of them also carry the current item
 * list, so a handler can work on that list directly.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData

sealed class EsubAssetListIntent {
    internal data class Init(
        val esub: Esub
    ) : EsubAssetListIntent()

    internal data class ClickSave(
        val esub: Esub,
        val listEsubAssetItem: List<EsubAssetItem>?
    ) : EsubAssetListIntent()

    /**
     * Both fields are nullable. DeleteItemMatcher picks the target by comparing each item with ==
     * against esubAssetItem.
     */
    internal data class DeleteItem(
        val esubAssetItem: EsubAssetItem?,
        val listEsubAssetItem: List<EsubAssetItem>?
    ) : EsubAssetListIntent()

    internal data class ClickContentItem(
        val filePath: String,
        val selectedContentItem: EsubAssetItem.ContentItem?
    ) : EsubAssetListIntent()

    /**
     * Unlike ClickContentItem, filePath may be null here, but the selected item may not.
     */
    internal data class OnFileSelected(val filePath: String?, val selectedContentItem: EsubAssetItem.ContentItem) : EsubAssetListIntent()

    internal data class OnReviewDone(
        val esubAssetReviewParcelData: EsubAssetReviewParcelData?,
        val listEsubAssetItem: List<EsubAssetItem>?
    ): EsubAssetListIntent()
}
