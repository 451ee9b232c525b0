/*
 * Defines the fixed set of events for the new-asset list screen, each subtype carrying what its
 * event needs, such as the Esub, the affected list item, a file Uri and its MIME type.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import android.net.Uri
import com.welvotix.sequispro.android.core.entity.Esub

/**
 * Because the class is sealed, all subtypes are declared here, so a when over this type can be
 * exhaustive without an else branch.
 */
sealed class EsubNewAssetListIntent {
    object ClickBack : EsubNewAssetListIntent()
    data class Init(val esub: Esub) : EsubNewAssetListIntent()
    data class OnFileSelected(
        val selectedFileUri: Uri,
        val esubNewAssetListItem: EsubNewAssetListItem,
    ) : EsubNewAssetListIntent()

    data class ClickSave(val esub: Esub, val listEsubNewAssetListItem: List<EsubNewAssetListItem>) : EsubNewAssetListIntent()
    data class UpdateAsset(val esub: Esub, val listEsubNewAssetListItem: List<EsubNewAssetListItem>) : EsubNewAssetListIntent()
    /**
     * getListUploadingUniqueId is a function, so the list is read when it is called rather than
     * fixed at creation, and data-class equality compares this lambda by reference.
     */
    data class OnReviewDone(
        val esub: Esub,
        val selectedFileUri: Uri,
        val esubNewAssetListItem: EsubNewAssetListItem,
        val getListUploadingUniqueId: () -> List<String>,
        val isNewFile: Boolean,
        val mimeType: String,
    ) : EsubNewAssetListIntent()

    data object ResetListAction : EsubNewAssetListIntent()
    data class OnClickDelete(
        val esubNewAssetListItem: EsubNewAssetListItem,
    ) : EsubNewAssetListIntent()

    data class OnClickCancelUpload(
        val selectedFileUri: Uri,
        val esubNewAssetListItem: EsubNewAssetListItem,
        val uploadingUniqueId: String,
        val mimeType: String,
    ) : EsubNewAssetListIntent()

    data class OnClickItemNotEmpty(
        val selectedFileUri: Uri,
        val mimeType: String,
        val esubNewAssetListItem: EsubNewAssetListItem,
    ) : EsubNewAssetListIntent()
}
