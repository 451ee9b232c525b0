package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

internal class DeleteItemMatcher(
    val deleteIntent: EsubAssetListIntent.DeleteItem
) : (EsubAssetItem?) -> Boolean {
    /**
     * Compares with ==, so a null intent item matches null entries.
     */
    override fun invoke(it: EsubAssetItem?): Boolean {
        // Matches the item that the intent asks to delete
        return it == deleteIntent.esubAssetItem
    }
}
