package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import android.content.Context
import androidx.core.net.toUri
import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.esub.general.esubasset.EsubNewAssetListUtil
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem.EsubNewAssetListAttachment
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem.EsubNewAssetListItemState
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID

/**
 * The asset list's view model: each intent becomes results, which EsubNewAssetListReducer folds into the state.
 * A role's document is kept as picked until the save uploads it (POST esubmission/assets) and stores the SPAJ's
 * assets; the media is uploaded as soon as its review is done.
 */
class EsubNewAssetListViewModelImpl(
    val esubGeneralUsecase: EsubGeneralUsecase,
    val resourceUsecase: ResourceUsecase,
    val cacheDir: String,
    private val downloadFileUsecase: DownloadFileUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    val context: Context,
) : EsubNewAssetListViewModel {

    val scheduler: Scheduler = Schedulers.io()
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val allowedMimeTypes = listOf("application/pdf", "image/jpeg", "image/png")

    private val intentRelay = PublishRelay.create<EsubNewAssetListIntent>()

    override fun processIntent(intent: EsubNewAssetListIntent) = intentRelay.accept(intent)

    override fun listen(): Observable<EsubNewAssetListState> = intentRelay.publish { shared ->
        Observable.merge<EsubNewAssetListResult>(listOf(
            shared.ofType(EsubNewAssetListIntent.Init::class.java).switchMap { init(it.esub) },
            shared.ofType(EsubNewAssetListIntent.OnFileSelected::class.java).concatMap {
                Observable.just(EsubNewAssetListResult.StartOnFileSelected,
                    EsubNewAssetListResult.FinishOnFileSelected(it.selectedFileUri, it.esubNewAssetListItem))
            },
            shared.ofType(EsubNewAssetListIntent.OnClickItemNotEmpty::class.java).map {
                EsubNewAssetListResult.FinishOnClickItemNotEmpty(it.selectedFileUri, it.mimeType, it.esubNewAssetListItem)
            },
            shared.ofType(EsubNewAssetListIntent.OnReviewDone::class.java).flatMap { reviewDone(it) },
            shared.ofType(EsubNewAssetListIntent.ClickSave::class.java).concatMap { clickSave(it) },
            shared.filter { it is EsubNewAssetListIntent.UpdateAsset }.concatMap(UpdateAssetComposerFunction(this)),
            shared.ofType(EsubNewAssetListIntent.OnClickDelete::class.java).map {
                EsubNewAssetListResult.FinishOnClickDelete(it.esubNewAssetListItem)
            },
            shared.ofType(EsubNewAssetListIntent.OnClickCancelUpload::class.java).map {
                EsubNewAssetListResult.FinishOnClickCancelUpload(it.selectedFileUri, it.esubNewAssetListItem, it.mimeType, it.uploadingUniqueId)
            },
            shared.filter { it === EsubNewAssetListIntent.ResetListAction }.map { EsubNewAssetListResult.FinishResetListAction },
            shared.filter { it === EsubNewAssetListIntent.ClickBack }.map { EsubNewAssetListResult.FinishClickBack },
        ))
    }.scan(EsubNewAssetListState(), EsubNewAssetListReducer(this))

    /** The SPAJ's stored assets, each with its local copy's file uri (downloaded once into the cache), which the reducer reads. */
    private fun init(esub: Esub): Observable<EsubNewAssetListResult> =
        Observable.fromIterable(esub.listAsset.orEmpty().filter { !it.url.isNullOrEmpty() })
            .concatMapSingle { asset ->
                val fileName = asset.url.orEmpty().substringAfterLast('/')
                val localFile = File(cacheDir, fileName)
                (if (localFile.exists()) Single.just(localFile) else downloadFileUsecase.downloadFile(asset.url.orEmpty(), fileName))
                    .map { asset.assetRole to it.toUri().toString() }
            }
            .toList()
            .map<EsubNewAssetListResult> { EsubNewAssetListResult.FinishInit(esub, it.toMap()) }
            .toObservable()
            .onErrorReturnItem(EsubNewAssetListResult.ErrorRetry)
            .subscribeOn(scheduler)
            .observeOn(mainScheduler)
            .startWithItem(EsubNewAssetListResult.StartInit)

    /** A reviewed role file waits for the save; a reviewed media is uploaded now (POST .../medias) unless its upload is cancelled. */
    private fun reviewDone(intent: EsubNewAssetListIntent.OnReviewDone): Observable<EsubNewAssetListResult> {
        val item = intent.esubNewAssetListItem
        if (item.esubNewAssetListAttachment is EsubNewAssetListAttachment.Role) {
            return Observable.just(EsubNewAssetListResult.FileSelected(intent.selectedFileUri, item, intent.mimeType))
        }
        val uploadingUniqueId = UUID.randomUUID().toString()
        val applyNumber = intent.esub.applyNumber.orEmpty()
        val filePath = ActivityUtil.getFilePathFromUri(context, intent.selectedFileUri).orEmpty()
        return esubGeneralUsecase.fetchByTwoCodes(applyNumber, filePath)
            .flatMap { mediaId ->
                esubGeneralUsecase.findSubListByCode(applyNumber).map { medias -> mediaId to medias.firstOrNull { it.id == mediaId }?.mediaUrl.orEmpty() }
            }
            .map<EsubNewAssetListResult> { (mediaId, mediaUrl) ->
                EsubNewAssetListResult.FinishUpload(intent.selectedFileUri, mediaId, mediaUrl, intent.mimeType, item, uploadingUniqueId)
            }
            .toObservable()
            .onErrorReturnItem(EsubNewAssetListResult.UploadError(intent.selectedFileUri, item, intent.mimeType, uploadingUniqueId))
            .subscribeOn(scheduler)
            .observeOn(mainScheduler)
            // an upload cancelled meanwhile (its id gone from the state's list) keeps its cancelled row
            .filter { uploadingUniqueId in intent.getListUploadingUniqueId() }
            .startWithItem(EsubNewAssetListResult.Uploading(intent.selectedFileUri, item, intent.mimeType, uploadingUniqueId))
    }

    /**
     * A row without a file is marked and stops the save; otherwise each picked role file is uploaded with its role's
     * label as the note.
     */
    private fun clickSave(intent: EsubNewAssetListIntent.ClickSave): Observable<EsubNewAssetListResult> {
        val checked = intent.listEsubNewAssetListItem.map {
            if (it.esubNewAssetListItemState is EsubNewAssetListItemState.Empty) EsubNewAssetListItem.withState(it, EsubNewAssetListItemState.EmptyError) else it
        }
        if (checked.any { it.esubNewAssetListItemState is EsubNewAssetListItemState.EmptyError }) {
            return Observable.just(EsubNewAssetListResult.FinishClickSaveError(checked))
        }
        return Observable.fromIterable(checked)
            .filter { it.esubNewAssetListAttachment is EsubNewAssetListAttachment.Role && it.esubNewAssetListItemState is EsubNewAssetListItemState.FileSelected }
            .concatMapSingle { item ->
                val role = item.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
                val selected = item.esubNewAssetListItemState as EsubNewAssetListItemState.FileSelected
                val filePath = ActivityUtil.getFilePathFromUri(context, selected.selectedFileUri).orEmpty()
                esubGeneralUsecase.findByCodePair(filePath, EsubNewAssetListUtil.getRoleLabel(context.resources, role))
                    .map<OnClickSaveUploadFileResponseData> {
                        OnClickSaveUploadFileResponseData.Success(item, selected.selectedFileUri, it.id.orEmpty(), it.imageUrl.orEmpty(), selected.mimeType)
                    }
                    .onErrorReturn { OnClickSaveUploadFileResponseData.Error(item, it) }
            }
            .toList()
            .map<EsubNewAssetListResult> { EsubNewAssetListResult.FinishClickSaveUploading(it) }
            .toObservable()
            .subscribeOn(scheduler)
            .observeOn(mainScheduler)
            .startWithItem(EsubNewAssetListResult.StartClickSaveUploading)
    }
}
