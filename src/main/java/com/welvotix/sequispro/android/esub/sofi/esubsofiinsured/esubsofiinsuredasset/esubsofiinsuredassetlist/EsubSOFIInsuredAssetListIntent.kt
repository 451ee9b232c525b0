/*
 * Declares the asset-list screen's events as a sealed hierarchy, which AssetListIntentTransformer
 * splits by subclass and routes to view-model composers.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAssetListIntent {
    data class Init(val esubSOFIInsured: EsubSOFI, val sofiInsuredFormType: EsubSOFIInsuredFormType) :
        EsubSOFIInsuredAssetListIntent()

    /**
     * Carries the whole current list as well as the item to remove, because the result transformer
     * builds the next list from this intent alone.
     */
    data class DeleteItem(
        val esubAssetItem: EsubAssetItem,
        val listEsubAssetItem: List<EsubAssetItem>
    ) : EsubSOFIInsuredAssetListIntent()

    data class ClickSave(
        val esubSOFIInsured: EsubSOFI,
        val sofiInsuredFormType: EsubSOFIInsuredFormType,
        val list: List<EsubAssetItem>
    ) : EsubSOFIInsuredAssetListIntent()

    /**
     * OnFileSelected and ClickContentItem carry the same pair of fields: a file path and the
     * content item it belongs to.
     */
    data class OnFileSelected(val filePath: String, val selectedContentItem: EsubAssetItem.ContentItem) :
        EsubSOFIInsuredAssetListIntent()

    data class ClickContentItem(val filePath: String, val selectedContentItem: EsubAssetItem.ContentItem) :
        EsubSOFIInsuredAssetListIntent()

    /**
     * The result transformer shows listEsubAssetItem as it is and does not read
     * esubAssetReviewParcelData.
     */
    data class OnReviewDone(
        val esubAssetReviewParcelData: EsubAssetReviewParcelData,
        val listEsubAssetItem: List<EsubAssetItem>
    ) : EsubSOFIInsuredAssetListIntent()
}
