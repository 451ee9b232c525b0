package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem.ContentItem
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * A SOFI rider insured's documents: the insured's identity document that the SPAJ asks for (its type from the
 * insured's identity and age), with the copy the SPAJ already holds downloaded into [absolutePath]. A picked file is
 * checked and reviewed; the save uploads each file not yet uploaded (POST esubmission/assets), stores the insured's
 * assets on that insured's SPAJ (POST .../assets) and clears the page's errors.
 */
class EsubSOFIInsuredAssetListViewModelImpl(
    private val esubGeneralUsecase: EsubGeneralUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val absolutePath: String,
    private val downloadFileUsecase: DownloadFileUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredAssetListViewModel {

    private val scheduler = Schedulers.io()
    private val allowedMimeTypes = listOf("application/pdf", "image/jpeg", "image/png")
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredAssetListIntent>()

    override fun dispatch(intent: EsubSOFIInsuredAssetListIntent) = intentRelay.accept(intent)

    override fun listen(): Observable<List<EsubSOFIInsuredAssetListState>> = intentRelay.publish { shared ->
        Observable.merge(listOf(
            shared.ofType(EsubSOFIInsuredAssetListIntent.Init::class.java).switchMap { init(it) },
            shared.ofType(EsubSOFIInsuredAssetListIntent.ClickSave::class.java).concatMap { clickSave(it) },
            shared.ofType(EsubSOFIInsuredAssetListIntent.DeleteItem::class.java).map {
                listOf(EsubSOFIInsuredAssetListState.ShowData(it.listEsubAssetItem.filterNot(DeleteItemFilter(it))))
            },
            shared.ofType(EsubSOFIInsuredAssetListIntent.OnFileSelected::class.java).map { listOf(fileSelected(it.filePath, it.selectedContentItem)) },
            shared.ofType(EsubSOFIInsuredAssetListIntent.ClickContentItem::class.java).map {
                listOf(EsubSOFIInsuredAssetListState.GoToReview(reviewParcel(it.filePath, it.selectedContentItem)))
            },
            shared.ofType(EsubSOFIInsuredAssetListIntent.OnReviewDone::class.java).map { listOf(reviewDone(it)) },
        ))
    }

    private fun assetTypeLabel(type: AssetType?): String = when (type) {
        AssetType.KTP -> resourceUsecase.getString(R.string.asset_type_ktp)
        AssetType.AKTE_LAHIR -> resourceUsecase.getString(R.string.asset_type_birth_certificate_upper)
        AssetType.PASSPORT -> resourceUsecase.getString(R.string.asset_type_passport)
        else -> ""
    }

    /** The header and the insured's document, its stored copy downloaded once into the cache. */
    private fun init(intent: EsubSOFIInsuredAssetListIntent.Init): Observable<List<EsubSOFIInsuredAssetListState>> {
        val esub = esubSOFIUsecase.getEsubForForm(intent.esubSOFIInsured, intent.sofiInsuredFormType)
            ?: return Observable.just(listOf(EsubSOFIInsuredAssetListState.ErrorReload))
        val assetType = esubGeneralUsecase.resolveAssetType(esub)
        val asset = esub.listAsset?.firstOrNull { it.assetRole == AssetRole.INSURED && it.assetType == assetType }
        val url = asset?.url.orEmpty()
        val cached = File(absolutePath, url.substringAfterLast('/'))
        val local = when {
            url.isEmpty() -> Single.just("")
            cached.exists() -> Single.just(cached.absolutePath)
            else -> downloadFileUsecase.downloadFile(url, cached.name).map { it.absolutePath }
        }
        return local.map<List<EsubSOFIInsuredAssetListState>> { path ->
            val uploaded = path.isNotEmpty() && !asset?.identifier.isNullOrEmpty()
            val note = asset?.note?.takeIf { it.isNotEmpty() } ?: resourceUsecase.getFormattedString(2132017349, assetTypeLabel(assetType))
            listOf(EsubSOFIInsuredAssetListState.ShowData(listOf(
                EsubAssetItem.HeaderItem(resourceUsecase.getString(2132018472)),
                ContentItem(1, if (uploaded) ContentItem.Type.ALREADY_UPLOADED else ContentItem.Type.ALREADY_EXIST, AssetRole.INSURED,
                    assetType, path.ifEmpty { null }, asset?.url, asset?.identifier, note, null,
                    if (uploaded) ContentItem.State.UPLOADED else ContentItem.State.DRAFT, ContentItem.IconType.DOWNLOAD)
            )))
        }.toObservable().subscribeOn(scheduler)
            .onErrorReturnItem(listOf(EsubSOFIInsuredAssetListState.ErrorReload))
            .startWithItem(listOf(EsubSOFIInsuredAssetListState.Loading))
    }

    /** A picked image is scaled down into the cache; the file must be a PDF, JPEG or PNG, not empty, at most 4 MB. */
    private fun fileSelected(filePath: String, item: ContentItem): EsubSOFIInsuredAssetListState {
        val file = File(filePath)
        val mimeType = FileUtil.getMimeTypeOfFile(file.absolutePath)
        return when {
            !allowedMimeTypes.contains(mimeType) -> EsubSOFIInsuredAssetListState.Error(resourceUsecase.getString(2132017363))
            file.length() == 0L -> EsubSOFIInsuredAssetListState.Error(resourceUsecase.getString(2132017362))
            file.length() > 4000000L -> EsubSOFIInsuredAssetListState.Error(resourceUsecase.getString(2132017364))
            else -> EsubSOFIInsuredAssetListState.GoToReview(reviewParcel(file.absolutePath, item))
        }
    }

    private fun reviewParcel(filePath: String, item: ContentItem) = EsubAssetReviewParcelData(
        item.id, item.type, if (item.filePath == filePath) item.title.orEmpty() else "", filePath, item.identifier, null,
        item.assetRole, item.assetType
    )

    /** The reviewed file takes its row's place; a new file is uploaded by the next save. */
    private fun reviewDone(intent: EsubSOFIInsuredAssetListIntent.OnReviewDone): EsubSOFIInsuredAssetListState {
        val data = intent.esubAssetReviewParcelData
        return EsubSOFIInsuredAssetListState.ShowData(intent.listEsubAssetItem.map { item ->
            when {
                item !is ContentItem || item.id != data.id -> item
                item.filePath == data.fileUrl -> item.copy(title = data.note)
                else -> item.copy(type = ContentItem.Type.ALREADY_EXIST, filePath = data.fileUrl, fileUrl = data.fileUrl,
                    identifier = null, title = data.note, state = ContentItem.State.DRAFT)
            }
        })
    }

    private fun clickSave(intent: EsubSOFIInsuredAssetListIntent.ClickSave): Observable<List<EsubSOFIInsuredAssetListState>> {
        val contents = intent.list.filterIsInstance<ContentItem>()
        val formType = intent.sofiInsuredFormType
        val esub = esubSOFIUsecase.getEsubForForm(intent.esubSOFIInsured, formType) ?: Esub()
        val missing = contents.firstOrNull { it.filePath.isNullOrEmpty() }
        if (contents.isEmpty() || missing != null) {
            val label = assetTypeLabel(missing?.assetType ?: esubGeneralUsecase.resolveAssetType(esub))
            return Observable.just(listOf(EsubSOFIInsuredAssetListState.Error(resourceUsecase.getFormattedString(2132017350, label))))
        }
        return Observable.fromIterable(contents)
            .concatMapSingle { item ->
                if (!item.identifier.isNullOrEmpty()) Single.just(item)
                else esubGeneralUsecase.findByCodePair(item.filePath.orEmpty(), item.title.orEmpty())
                    .map { item.copy(identifier = it.id, fileUrl = it.imageUrl) }
            }
            .toList()
            .flatMap { uploaded ->
                val saved = esub.copy(listAsset = esub.listAsset.orEmpty().filter { it.assetRole != AssetRole.INSURED } +
                    uploaded.map { Esub.Asset(it.identifier, it.fileUrl, it.title, it.assetRole, it.assetType) })
                esubGeneralUsecase.submitEsub(saved).toSingle { saved }
            }
            .map<List<EsubSOFIInsuredAssetListState>> { saved ->
                val sofi = withInsured(intent.esubSOFIInsured, formType, saved)
                listOf(EsubSOFIInsuredAssetListState.SaveComplete(sofi.copy(esub = sofi.esub?.let {
                    esubErrorUsecase.removeError(it, ErrorModule.INSURED, esubSOFIVerifierUsecase.getInsuredErrorSection(formType), ErrorSection.SOFI_INSURED_ASSET)
                })))
            }
            .toObservable()
            .subscribeOn(scheduler)
            .onErrorReturn { listOf(EsubSOFIInsuredAssetListState.Error(StringUtil.getErrorMessage(it))) }
            .startWithItem(listOf(EsubSOFIInsuredAssetListState.Loading))
    }

    private fun withInsured(sofi: EsubSOFI, formType: EsubSOFIInsuredFormType, esub: Esub): EsubSOFI = when (formType) {
        EsubSOFIInsuredFormType.CHILD -> sofi.copy(sofiChildren = esub)
        EsubSOFIInsuredFormType.FATHER -> sofi.copy(sofiFather = esub)
        EsubSOFIInsuredFormType.MOTHER -> sofi.copy(sofiMother = esub)
        else -> sofi.copy(esub = esub)
    }
}
