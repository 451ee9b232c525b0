/*
 * Holds the predicate that the delete branch of AssetListResultTransformer uses to find items
 * matching a DeleteItem intent.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist

import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem

internal class DeleteItemFilter(private val deleteItem: EsubSOFIInsuredAssetListIntent.DeleteItem) :
    Function1<EsubAssetItem, Boolean> {
    /**
     * Matching uses ==, that is equals, so every equal item in the list matches, not only the
     * first.
     */
    override fun invoke(esubAssetItem: EsubAssetItem): Boolean = esubAssetItem == deleteItem.esubAssetItem
}
