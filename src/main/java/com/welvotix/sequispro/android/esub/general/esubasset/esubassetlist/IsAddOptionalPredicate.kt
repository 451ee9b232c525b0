/*
 * Returns true only for a content item of type ADD_OPTIONAL; any other item gives false.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

internal class IsAddOptionalPredicate : (EsubAssetItem) -> Boolean {
    override fun invoke(it: EsubAssetItem): Boolean {
        return it is EsubAssetItem.ContentItem &&
                it.type == EsubAssetItem.ContentItem.Type.ADD_OPTIONAL
    }
}
