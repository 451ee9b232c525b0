/*
 * Folds each EsubNewAssetListResult into a new EsubNewAssetListState, as the reducer function of
 * an Rx stream of results. FinishInit builds one attachment item per role from the esub's assets,
 * plus an optional media item, and keeps a copy as originalListItems. File-selection results check
 * and prepare the chosen file before asking for the review screen. Upload and save results move
 * single items, matched by uniqueID, between FileSelected, Uploading, UploadError and Uploaded,
 * and keep the ids of running uploads in listUploadingUniqueId. Most branches reset
 * esubNewAssetListAction to null, so an action set by one result does not carry into the next
 * state.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import androidx.core.net.toUri

import timber.log.Timber

import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.ImageUtil
import com.welvotix.sequispro.android.core.util.StringUtil

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.rxjava3.functions.BiFunction

import java.io.File

/**
 * Reads the context, use cases, cacheDir and allowedMimeTypes from the view model. Reducing is not
 * free of side effects: the image branch deletes and writes files, and the cancel branch stops
 * RxFFmpeg.
 */
internal class EsubNewAssetListReducer(
    private val viewModel: EsubNewAssetListViewModelImpl,
) : BiFunction<EsubNewAssetListState, EsubNewAssetListResult, EsubNewAssetListState> {
    /**
     * Picks the new state with one when branch per result type, then stamps it with
     * lastEsubNewAssetListResult = result. The when has no else, so every result type needs its
     * own branch.
     */
    override fun apply(
        state: EsubNewAssetListState,
        result: EsubNewAssetListResult
    ): EsubNewAssetListState {
        // The tag applies to the next log call only.
        Timber.tag("kos")
        // Logs only the result's class name, not its payload.
        Timber.d("reducer: ${result.javaClass.simpleName}")

        // Used to turn content Uris into file paths and to ask the content resolver for MIME
        // types.
        val applicationContext = viewModel.context
        return when (result) {
            // Nothing changes no field except the pending action.
            EsubNewAssetListResult.Nothing -> state.copy(
                esubNewAssetListAction = null
            )

            // Shows the loader and clears both the snackbar error and the retry view before the
            // data is loaded.
            EsubNewAssetListResult.StartInit -> state.copy(
                snackBarError = "",
                isLoading = true,
                showErrorRetry = false,
                esubNewAssetListAction = null
            )

            
    is EsubNewAssetListResult.FinishInit -> {
        // Each role gets its asset type from a different use case call, and then takes the first
        // asset that has both that role and that type. The item is null when listAsset is null or
        // nothing matches.
        val poLocal = viewModel.esubGeneralUsecase.inferAssetType(result.esub)
        val poItem = result.esub.listAsset?.firstOrNull {
            it.assetRole == AssetRole.POLICY_HOLDER && it.assetType == poLocal
        }

        val local = viewModel.esubGeneralUsecase.resolveAssetType(result.esub)
        val insuredItem = result.esub.listAsset?.firstOrNull {
            it.assetRole == AssetRole.INSURED && it.assetType == local
        }

        val payerLocal = viewModel.esubGeneralUsecase.detectAssetType(result.esub)
        val payerItem = result.esub.listAsset?.firstOrNull {
            it.assetRole == AssetRole.PAYER && it.assetType == payerLocal
        }

        // Produces one item per role that listAttachments returns, in the same order, so that call
        // sets both the order and the number of role items.
        val listInput = viewModel.esubGeneralUsecase.listAttachments(result.esub)

        val listEsubNewAssetListItem = listInput.map { role ->
            val (assetRole, existingItem, assetType) = when (role) {
                Role.POLICY_HOLDER -> Triple(AssetRole.POLICY_HOLDER, poItem, poLocal)
                Role.INSURED       -> Triple(AssetRole.INSURED, insuredItem, local)
                Role.PAYER         -> Triple(AssetRole.PAYER, payerItem, payerLocal)
            }

            // This local var shadows the reducer's state parameter inside the lambda only. The
            // state.copy at the end of the branch still uses the parameter.
            var state: EsubNewAssetListItem.EsubNewAssetListItemState = EsubNewAssetListItem.EsubNewAssetListItemState.Empty

            if (existingItem != null) {
                // The local file is looked up by the asset's own role in mapRoleFile. Its MIME
                // type comes from the file path resolved from that Uri, and it is null if either
                // step yields nothing.
                val localFileUri = result.mapRoleFile[existingItem.assetRole]?.toUri()
                val mimeType = localFileUri?.let { uri ->
                    ActivityUtil.getFilePathFromUri(applicationContext, uri)?.let {
                        FileUtil.getMimeTypeOfFile(it)
                    }
                }

                // An asset counts as Uploaded only with a non-empty identifier and url, a local
                // file and a known MIME type. For example, an asset with identifier and url but no
                // entry in mapRoleFile stays Empty.
                if (existingItem.identifier.orEmpty().isNotEmpty() &&
                    existingItem.url.orEmpty().isNotEmpty() &&
                    localFileUri != null && !mimeType.isNullOrEmpty()
                ) {
                    state = EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded(
                        localFileUri = localFileUri,
                        serverFileIdentifier = existingItem.identifier ?: "",
                        serverFileUrl = existingItem.url ?: "",
                        mimeType = mimeType
                    )
                }
            }

            // A role item keeps its role and asset type even when its state is Empty.
            EsubNewAssetListItem(
                esubNewAssetListAttachment = EsubNewAssetListItem.EsubNewAssetListAttachment.Role(
                    assetRole = assetRole,
                    assetType = assetType
                ),
                esubNewAssetListItemState = state
            )
        }

        // The media item exists only when siPlanResponse.paydi is true. A null siPlanResponse or
        // false gives no media item at all.
        val listEsubNewAssetListItemMedia = if (result.esub.siPlanResponse?.paydi == true) {
            // Takes the first verified "paydi" media that has both a non-empty mediaUrl and a
            // non-empty id.
            val existingItem = result.esub.listAssetMedia?.firstOrNull {
                it.category == "paydi" &&
                it.verified == true &&
                it.mediaUrl.orEmpty().isNotEmpty() &&
                it.id.orEmpty().isNotEmpty()

            }
            var state: EsubNewAssetListItem.EsubNewAssetListItemState = EsubNewAssetListItem.EsubNewAssetListItemState.Empty
            
            if (existingItem != null) {

                // Unlike role items, the local Uri here is the server mediaUrl itself. The MIME
                // type is the stored contentType, which may be empty.
                state = EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded(
                    localFileUri = existingItem.mediaUrl?.toUri() ?: "".toUri(),
                    serverFileIdentifier = existingItem.id ?: "",
                    serverFileUrl = existingItem.mediaUrl ?: "",
                    mimeType = existingItem.contentType ?: ""
                )
                
            }

            listOf(
                EsubNewAssetListItem(
                    esubNewAssetListAttachment = EsubNewAssetListItem.EsubNewAssetListAttachment.Media,
                    esubNewAssetListItemState = state
                )
            )
        } else {
            listOf()
        }

        // Role items come first and the media item, if any, comes last. FinishClickBack compares
        // the list by index, so this order matters.
        val mergedList = listEsubNewAssetListItem + listEsubNewAssetListItemMedia

        // originalListItems gets the same list, which later serves as the baseline for spotting
        // unsaved changes when going back.
        state.copy(
            esub = result.esub,
            listItems = mergedList,
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null,
            originalListItems = mergedList
        )
    }

            // Clears the pending action once it has been handled.
            EsubNewAssetListResult.FinishResetListAction -> state.copy(
                esubNewAssetListAction = null
            )

            is EsubNewAssetListResult.ErrorRetry -> state.copy(
                snackBarError = "",
                isLoading = false,
                showErrorRetry = true,
                esubNewAssetListAction = null
            )

            is EsubNewAssetListResult.Error -> state.copy(
                snackBarError = result.message,
                isLoading = false,
                showErrorRetry = false,
                esubNewAssetListAction = null
            )

            // Clears only the snackbar. The loader and the pending action stay as they were.
            EsubNewAssetListResult.HideError -> state.copy(
                snackBarError = "",
            )

            // Shows the loader while the selected file is resolved and checked.
            EsubNewAssetListResult.StartOnFileSelected -> state.copy(
                snackBarError = "",
                isLoading = true,
                showErrorRetry = false,
                esubNewAssetListAction = null
            )

            
            is EsubNewAssetListResult.FinishOnFileSelected -> try {
                // Any exception thrown in this branch becomes a snackbar message in the catch
                // below. A Uri with no file path gives a fixed error instead.
                val filePath = ActivityUtil.getFilePathFromUri(applicationContext, result.selectedFileUri)
                if (filePath != null) {                
                    val esubNewAssetListAttachment = result.esubNewAssetListItem.esubNewAssetListAttachment
                    // Role items get the MIME type from the file path, while the media item asks
                    // the content resolver for the Uri's type. It is a var because images read it
                    // again after conversion.
                    var mimeType = if (esubNewAssetListAttachment is EsubNewAssetListItem.EsubNewAssetListAttachment.Role) {
                        FileUtil.getMimeTypeOfFile(filePath)
                    } else {
                        applicationContext.contentResolver.getType(result.selectedFileUri)
                    }

                    // Starts as the selected file and is swapped for the converted image when the
                    // PNG save succeeds.
                    var prepLocalFile: File = File(filePath)

                    // images are downscaled into a new file, then the mime type is read again from that file
                    if (mimeType == "image/jpeg" || mimeType == "image/png") {
                        // Decodes the bitmap with its orientation, then passes 1024 as the limit
                        // to scaleToMaxSide.
                        val orientedBitmap = ImageUtil.decodeOrientedBitmap(prepLocalFile.absolutePath)
                        val scaledBitmap = ImageUtil.scaleToMaxSide(1024, orientedBitmap)

                        // The output goes into cacheDir under a name made from the current
                        // milliseconds, with no extension.
                        val outFile = java.io.File(viewModel.cacheDir, System.currentTimeMillis().toString())
                        // The selected file is deleted only after the PNG is saved. On failure,
                        // prepLocalFile stays the original file, and the MIME type is read again
                        // from it.
                        if (FileUtil.saveBitmapAsPng(scaledBitmap, outFile)) {
                            prepLocalFile.delete()
                            prepLocalFile = outFile
                        }
                        mimeType = FileUtil.getMimeTypeOfFile(prepLocalFile.absolutePath)
                    }

                    // The checks run in order: unknown type, empty file, then, for role items
                    // only, the allow-list and a limit of 4,000,000 bytes. For example, a
                    // 4,500,000-byte allowed file fails for a role item but passes as media. Size
                    // is measured after downscaling, so a large JPEG that shrinks below the limit
                    // is accepted.
                    val filterError = if (mimeType.isNullOrEmpty()) {
                        viewModel.resourceUsecase.getString(R.string.esubgeneral_error_unknownfiletype)
                    } else if (prepLocalFile.length() == 0L) {
                        viewModel.resourceUsecase.getString(R.string.esubgeneral_error_fileempty)
                    } else if (esubNewAssetListAttachment is EsubNewAssetListItem.EsubNewAssetListAttachment.Role) {
                        if (viewModel.allowedMimeTypes.contains(mimeType).not()) {
                            viewModel.resourceUsecase.getString(R.string.esubgeneral_error_filetypenotallowed)
                        } else if (prepLocalFile.length() > 4_000_000L) {
                            viewModel.resourceUsecase.getString(R.string.esubgeneral_error_filesizelimit)
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }

                    // An empty string means every check passed.
                    if (filterError.isNotEmpty()) {
                        state.copy(
                            snackBarError = filterError,
                            isLoading = false,
                            showErrorRetry = false,
                            esubNewAssetListAction = null
                        )
                    } else {
                        // Review gets the prepared file, which may be the cached PNG rather than
                        // the selected one. isNew = true marks it as a fresh pick.
                        state.copy(
                            isLoading = false,
                            showErrorRetry = false,
                            esubNewAssetListAction = EsubNewAssetListAction.GoToReview(
                                selectedFileUri = prepLocalFile.toUri(),
                                mimeType = mimeType ?: "",
                                esubNewAssetListItem = result.esubNewAssetListItem,
                                isNew = true
                            )
                        )
                    }
                } else {
                    // This message is a literal, not a string resource.
                    state.copy(
                        snackBarError = "Error reading Uri",
                        isLoading = false,
                        showErrorRetry = false,
                        esubNewAssetListAction = null
                    )
                }
                
            } catch (exception: Exception) {
                // An exception without a message leaves snackBarError empty, which is the same
                // value other branches use for no error.
                state.copy(
                    snackBarError = exception.message ?: "",
                    isLoading = false,
                    showErrorRetry = false,
                    esubNewAssetListAction = null
                )
            }
            

            
    is EsubNewAssetListResult.FileSelected -> {
        // Only the item with the same uniqueID changes. If none matches, the list stays as it was.
        val newList = state.listItems.map { item ->
            if (item.uniqueID == result.esubNewAssetListItem.uniqueID) {
                EsubNewAssetListItem.withState(
                    item,
                    EsubNewAssetListItem.EsubNewAssetListItemState.FileSelected(
                        result.selectedFileUri,
                        result.mimeType
                    )
                )
            } else item
        }

        state.copy(
            listItems = newList,
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null
        )
    }

            
    is EsubNewAssetListResult.Uploading -> {
        val newList = state.listItems.map { item ->
            if (item.uniqueID == result.esubNewAssetListItem.uniqueID) {
                EsubNewAssetListItem.withState(
                    item,
                    EsubNewAssetListItem.EsubNewAssetListItemState.Uploading(
                        result.selectedFileUri,
                        result.mimeType,
                        result.uploadingUniqueId
                    )
                )
            } else item
        }

        // Removing the id and then appending it keeps each id at most once and moves it to the
        // end. For example, [a, b] plus a gives [b, a], and [a, b] plus b gives [a, b].
        state.copy(
            listItems = newList,
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null,
            listUploadingUniqueId = state.listUploadingUniqueId.filterNot { it == result.uploadingUniqueId } + result.uploadingUniqueId
        )
    }

            
    is EsubNewAssetListResult.UploadError -> {
        // Every failed upload shows this fixed resource message, not the underlying error.
        val errorMessage = viewModel.resourceUsecase.getString(R.string.esubgeneral_error_handledfileupload)

        val newList = state.listItems.map { item ->
            if (item.uniqueID == result.esubNewAssetListItem.uniqueID) {
                EsubNewAssetListItem.withState(
                    item,
                    EsubNewAssetListItem.EsubNewAssetListItemState.UploadError(
                        result.selectedFileUri,
                        result.mimeType,
                        errorMessage
                    )
                )
            } else item
        }

        // The failed upload's id leaves the running list, and its item keeps the file and MIME
        // type so it can be shown or retried.
        state.copy(
            listItems = newList,
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null,
            listUploadingUniqueId = state.listUploadingUniqueId.filterNot { it == result.uploadingUniqueId }
        )
    }

            
    is EsubNewAssetListResult.FinishUpload -> {
        // Stores the server identifier and url together with the local Uri, and removes the id
        // from the running uploads.
        val newList = state.listItems.map { item ->
            if (item.uniqueID == result.esubNewAssetListItem.uniqueID) {
                EsubNewAssetListItem.withState(
                    item,
                    EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded(
                        result.localFileUri,
                        result.serverFileIdentifier,
                        result.serverFileUrl,
                        result.mimeType
                    )
                )
            } else item
        }

        state.copy(
            listItems = newList,
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null,
            listUploadingUniqueId = state.listUploadingUniqueId.filterNot { it == result.uploadingUniqueId }
        )
    }

            
    is EsubNewAssetListResult.FinishOnClickDelete -> {
        // The item goes back to Empty. listUploadingUniqueId is left unchanged here.
        val newList = state.listItems.map { item ->
            if (item.uniqueID == result.esubNewAssetListItem.uniqueID) {
                EsubNewAssetListItem.withState(
                    item,
                    EsubNewAssetListItem.EsubNewAssetListItemState.Empty
                )
            } else item
        }

        state.copy(
            listItems = newList,
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null
        )
    }

            
    is EsubNewAssetListResult.FinishOnClickCancelUpload -> {
        // Runs each time this result is reduced, before the item is marked as failed.
        RxFFmpegInvoke.getInstance().exit()
        
        // A cancelled upload ends up in the same UploadError state and message as a failed one.
        val errorMessage = viewModel.resourceUsecase.getString(R.string.esubgeneral_error_handledfileupload)

        val newList = state.listItems.map { item ->
            if (item.uniqueID == result.esubNewAssetListItem.uniqueID) {
                EsubNewAssetListItem.withState(
                    item,
                    EsubNewAssetListItem.EsubNewAssetListItemState.UploadError(
                        result.selectedFileUri,
                        result.mimeType,
                        errorMessage
                    )
                )
            } else item
        }

        state.copy(
            listItems = newList,
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null,
            listUploadingUniqueId = state.listUploadingUniqueId.filterNot { it == result.uploadingUniqueId }
        )
    }

            
    is EsubNewAssetListResult.FinishClickSaveUploading -> {
        // Only the first error response produces the warning. The cast below holds because of this
        // filter.
        val firstError = result.listOnClickSaveUploadFileResponseData
            .firstOrNull { it is OnClickSaveUploadFileResponseData.Error }

        val warning = firstError?.let {
            val errorSuccess = it as OnClickSaveUploadFileResponseData.Error
            StringUtil.getErrorMessage(errorSuccess.throwable)
        }

        // Successes are applied even when some responses failed, so a partial save still updates
        // those items.
        val listSuccess = result.listOnClickSaveUploadFileResponseData
            .filterIsInstance<OnClickSaveUploadFileResponseData.Success>()

        // Each item takes the first success with its uniqueID. Items without one stay unchanged.
        val newList = state.listItems.map { item ->
            val success = listSuccess.firstOrNull { res ->
                item.uniqueID == res.esubNewAssetListItem.uniqueID
            }

            if (success != null) {
                EsubNewAssetListItem.withState(
                    item,
                    EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded(
                        success.selectedFileUri,
                        success.serverFileIdentifier,
                        success.serverFileUrl,
                        success.mimeType
                    )
                )
            } else {
                item
            }
        }

        // UpdateAsset is requested only when no warning text exists. For example, one success and
        // one error gives one Uploaded item, the error in the snackbar and no action. If
        // getErrorMessage returns an empty string, UpdateAsset still follows.
        state.copy(
            listItems = newList,
            snackBarError = warning ?: "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = if (warning.isNullOrEmpty()) {
                EsubNewAssetListAction.UpdateAsset
            } else null
        )
    }

            is EsubNewAssetListResult.FinishUpdateAsset -> state.copy(
                esub = result.esub,
                snackBarError = "",
                isLoading = false,
                showErrorRetry = false,
                esubNewAssetListAction = EsubNewAssetListAction.SaveSuccess(result.esub)
            )

            
    is EsubNewAssetListResult.FinishOnClickItemNotEmpty -> {
        // Opens review for a file already attached, with isNew = false.
        state.copy(
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = EsubNewAssetListAction.GoToReview(
                result.selectedFileUri,
                result.mimeType,
                result.esubNewAssetListItem,
                false
            )
        )
    }

            // Shows the loader while the selected files are being saved.
            EsubNewAssetListResult.StartClickSaveUploading -> state.copy(
                snackBarError = "",
                isLoading = true,
                showErrorRetry = false,
                esubNewAssetListAction = null
            )

            // Shows the loader while the asset update runs.
            EsubNewAssetListResult.StartUpdateAsset -> state.copy(
                snackBarError = "",
                isLoading = true,
                showErrorRetry = false,
                esubNewAssetListAction = null
            )

                    
    is EsubNewAssetListResult.FinishClickSaveError -> {
        // Replaces the whole item list with the one carried by the result, not just the items that
        // failed.
        state.copy(
            listItems = result.listEsubNewAssetListItem,
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = null
        )
    }

            
    EsubNewAssetListResult.FinishClickBack -> {
        // The list counts as unchanged when both lists have the same size and each index is either
        // equal, or was Empty and is now Empty or EmptyError. For example, original [Empty,
        // Uploaded(x)] and current [EmptyError, Uploaded(x)] count as unchanged, while
        // [FileSelected, Uploaded(x)] does not.
        val unchange = state.originalListItems.size == state.listItems.size &&
                        state.originalListItems.mapIndexed { index, item ->
                            
                            val itemToCompare = state.listItems[index]
                            item == itemToCompare ||
                                (item.esubNewAssetListItemState == EsubNewAssetListItem.EsubNewAssetListItemState.Empty &&
                                    (itemToCompare.esubNewAssetListItemState == EsubNewAssetListItem.EsubNewAssetListItemState.Empty ||
                                        itemToCompare.esubNewAssetListItemState == EsubNewAssetListItem.EsubNewAssetListItemState.EmptyError
                                    )
                                )
                        }.all { it }
        // An unchanged list closes at once. Otherwise a warning with the close-review text asks
        // the user first.
        val action = if (unchange) {
            EsubNewAssetListAction.Finish
        } else {
            EsubNewAssetListAction.ShowWarning(viewModel.resourceUsecase.getString(R.string.esubgeneral_alert_closereviewpage))
        }

        state.copy(
            snackBarError = "",
            isLoading = false,
            showErrorRetry = false,
            esubNewAssetListAction = action
        )
    }
        }.copy(
            lastEsubNewAssetListResult = result
        )
        

    }
}
