package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import android.net.Uri
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.Esub

/**
 * The results the view model's composers give and EsubNewAssetListReducer folds into the state.
 */
sealed class EsubNewAssetListResult {
    object Nothing : EsubNewAssetListResult()
    object StartInit : EsubNewAssetListResult()
    /** [mapRoleFile]: the file uri of the local copy of each role's stored asset. */
    data class FinishInit(val esub: Esub, val mapRoleFile: Map<AssetRole?, String>) : EsubNewAssetListResult()
    object FinishResetListAction : EsubNewAssetListResult()
    object ErrorRetry : EsubNewAssetListResult()
    data class Error(val message: String) : EsubNewAssetListResult()
    object HideError : EsubNewAssetListResult()
    object StartOnFileSelected : EsubNewAssetListResult()
    data class FinishOnFileSelected(val selectedFileUri: Uri, val esubNewAssetListItem: EsubNewAssetListItem) : EsubNewAssetListResult()
    data class FileSelected(val selectedFileUri: Uri, val esubNewAssetListItem: EsubNewAssetListItem, val mimeType: String) :
        EsubNewAssetListResult()
    data class Uploading(val selectedFileUri: Uri, val esubNewAssetListItem: EsubNewAssetListItem, val mimeType: String,
        val uploadingUniqueId: String) : EsubNewAssetListResult()
    data class UploadError(val selectedFileUri: Uri, val esubNewAssetListItem: EsubNewAssetListItem, val mimeType: String,
        val uploadingUniqueId: String) : EsubNewAssetListResult()
    data class FinishUpload(val localFileUri: Uri, val serverFileIdentifier: String, val serverFileUrl: String, val mimeType: String,
        val esubNewAssetListItem: EsubNewAssetListItem, val uploadingUniqueId: String) : EsubNewAssetListResult()
    data class FinishOnClickDelete(val esubNewAssetListItem: EsubNewAssetListItem) : EsubNewAssetListResult()
    data class FinishOnClickCancelUpload(val selectedFileUri: Uri, val esubNewAssetListItem: EsubNewAssetListItem, val mimeType: String,
        val uploadingUniqueId: String) : EsubNewAssetListResult()
    object StartClickSaveUploading : EsubNewAssetListResult()
    data class FinishClickSaveUploading(val listOnClickSaveUploadFileResponseData: List<OnClickSaveUploadFileResponseData>) :
        EsubNewAssetListResult()
    data class FinishClickSaveError(val listEsubNewAssetListItem: List<EsubNewAssetListItem>) : EsubNewAssetListResult()
    object StartUpdateAsset : EsubNewAssetListResult()
    data class FinishUpdateAsset(val esub: Esub) : EsubNewAssetListResult()
    data class FinishOnClickItemNotEmpty(val selectedFileUri: Uri, val mimeType: String, val esubNewAssetListItem: EsubNewAssetListItem) :
        EsubNewAssetListResult()
    object FinishClickBack : EsubNewAssetListResult()
}

/** One role file's upload on save: its server id and address, or why it failed. */
sealed class OnClickSaveUploadFileResponseData {
    data class Success(val esubNewAssetListItem: EsubNewAssetListItem, val selectedFileUri: Uri, val serverFileIdentifier: String,
        val serverFileUrl: String, val mimeType: String) : OnClickSaveUploadFileResponseData()
    data class Error(val esubNewAssetListItem: EsubNewAssetListItem, val throwable: Throwable) : OnClickSaveUploadFileResponseData()
}
