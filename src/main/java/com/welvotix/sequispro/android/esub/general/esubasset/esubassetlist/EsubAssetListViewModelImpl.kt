/*
 * Turns intents from an esub's asset screen into a stream of screen states, in a model-view-intent
 * style. Intents given to processIntent go into intentRelay, and listen shares that one stream
 * among six composers. Each composer filters for its own intent type and emits a list of states,
 * which is flattened into single states. Init downloads the stored assets into cacheDir and builds
 * the rows; file selection checks a file and opens review; review completion and delete edit the
 * row list that the intent carries; save uploads missing files and writes the asset list onto the
 * esub. No field holds the rows: list-editing intents bring the current items, and results carry a
 * new ArrayList.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import F7.d_2
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.ImageUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * cacheDir serves two purposes: downloaded assets are looked up and stored there by file name, and
 * resized images are written there.
 */
class EsubAssetListViewModelImpl(
    private val generalUsecase: EsubGeneralUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val cacheDir: String,
    private val downloadUsecase: DownloadFileUsecase,
    private val errorUsecase: EsubErrorUsecase
) : EsubAssetListViewModel {

    /**
     * Only the init download and the save upload are moved onto this scheduler. The other
     * composers run on whatever thread emits the intent.
     */
    private val scheduler: Scheduler = Schedulers.io()

    /**
     * These are compared with the type of the file that will actually be reviewed. For a JPEG or
     * PNG, that is the resized copy whenever saving the copy succeeded.
     */
    private val allowedMimeTypes = listOf("application/pdf", "image/jpeg", "image/png")

    /**
     * Receives every intent passed to processIntent; listen builds the state stream from it.
     */
    private val intentRelay = d_2<EsubAssetListIntent>()

    /**
     * publish lets all six composers read one shared upstream, so every composer sees each intent
     * but upstream is subscribed only once. flatMapIterable unwraps each emitted list, so an empty
     * list, such as from a click on a row with no file, emits nothing.
     */
    private val intentComposer = ObservableTransformer<EsubAssetListIntent, EsubAssetListState> { intents ->
        intents.publish { shared ->
            Observable.merge(
                listOf(
                    shared.compose(initComposer),
                    shared.compose(clickSaveComposer),
                    shared.compose(clickContentItemComposer),
                    shared.compose(deleteItemComposer),
                    shared.compose(onFileSelectedComposer),
                    shared.compose(onReviewDoneComposer)
                )
            )
        }.flatMapIterable { it }
    }

    /**
     * Splits esub.listAsset into three role assets and the optional rest, and loads all their
     * files. It then emits Loading, followed by either ShowData with the built rows or
     * ErrorReload.
     */
    private val initComposer = ObservableTransformer<EsubAssetListIntent, List<EsubAssetListState>> { upstream ->
        upstream.filter { it is EsubAssetListIntent.Init }.flatMap {
            val initIntent = it as EsubAssetListIntent.Init
            val esub = initIntent.esub
            val policyHolderAssetType = generalUsecase.getPolicyHolderAssetType(esub)
            // A stored asset counts as the mandatory one only when both its role and its type
            // match the type the usecase expects for that role. An asset with the right role but
            // another type falls into the optional rows, and only the first match is picked.
            val policyHolderAsset = esub.listAsset?.firstOrNull { asset ->
                asset.assetRole == AssetRole.POLICY_HOLDER && asset.assetType == policyHolderAssetType
            }
            val insuredAssetType = generalUsecase.getInsuredAssetType(esub)
            val insuredAsset = esub.listAsset?.firstOrNull { asset ->
                asset.assetRole == AssetRole.INSURED && asset.assetType == insuredAssetType
            }
            val payerAssetType = generalUsecase.getPayerAssetType(esub)
            val payerAsset = esub.listAsset?.firstOrNull { asset ->
                asset.assetRole == AssetRole.PAYER && asset.assetType == payerAssetType
            }
            // Identity is used rather than equality, so only the exact objects picked above are
            // excluded; a second asset equal to one of them still appears as an optional row. With
            // a null listAsset, all three picks are null and this list is empty.
            val optionalAssets = esub.listAsset.orEmpty().filter { asset ->
                asset !== policyHolderAsset && asset !== insuredAsset && asset !== payerAsset
            }
            // Downloads run one at a time in list order, so the optional rows keep their stored
            // order. Each row gets id 0 here and is renumbered after the mandatory rows. A row is
            // FILLED only when it has both a local file and an identifier.
            val loadOptionalItems = Observable.fromIterable(optionalAssets)
                .concatMapSingle { asset ->
                    checkAndDownloadFile(asset).map<EsubAssetItem> { local ->
                        EsubAssetItem.ContentItem(
                            0L,
                            asset.assetRole,
                            asset.assetType,
                            EsubAssetItem.ContentItem.Type.OPTIONAL,
                            local.localPath,
                            asset.url,
                            asset.identifier,
                            asset.note,
                            null,
                            if (local.localPath.isNotEmpty() && !asset.identifier.isNullOrEmpty())
                                EsubAssetItem.ContentItem.State.FILLED
                            else EsubAssetItem.ContentItem.State.EMPTY
                        )
                    }
                }
                .toList()
            // The zip waits for all downloads; if any one fails, the whole load becomes
            // ErrorReload instead of partial data. The fourth source is the list of optional
            // items stored on the esub.
            val loadAssets = Single.zip(
                checkAndDownloadFile(policyHolderAsset),
                checkAndDownloadFile(insuredAsset),
                checkAndDownloadFile(payerAsset),
                loadOptionalItems,
                Function4 { t1: EsubAssetListLocalAsset, t2: EsubAssetListLocalAsset,
                            t3: EsubAssetListLocalAsset, t4: List<EsubAssetItem> ->
                    (t1 to t2) to (t3 to t4)
                }
            )
                .subscribeOn(scheduler)
                .toObservable()
                .map { pair ->
                    val policyHolderPath = pair.first.first.localPath
                    val insuredPath = pair.first.second.localPath
                    val payerPath = pair.second.first.localPath
                    val extraItems = pair.second.second
                    // A mandatory row counts as filled only with both a local file and a stored
                    // identifier. An asset with a URL but no identifier stays EMPTY even after its
                    // download.
                    val isPolicyHolderFilled =
                        policyHolderPath.isNotEmpty() && !policyHolderAsset?.identifier.isNullOrEmpty()
                    val isInsuredFilled =
                        insuredPath.isNotEmpty() && !insuredAsset?.identifier.isNullOrEmpty()
                    val isPayerFilled =
                        payerPath.isNotEmpty() && !payerAsset?.identifier.isNullOrEmpty()
                    // Rows are built only for the roles returned here. A present role with no
                    // matching asset still gets an EMPTY row to fill, while an absent role gets no
                    // row at all.
                    val roles = generalUsecase.getRoles(esub)
                    val headerItem = EsubAssetItem.HeaderItem(resourceUsecase.getString(2132018472))
                    // Ids start at 1 and rise only for rows actually built. With all three roles,
                    // the policy holder gets 1, the insured 2 and the payer 3, and the optional
                    // rows then get 4, 5 and so on. onReviewDoneComposer finds rows again by these
                    // ids.
                    var nextId = 1L
                    val policyHolderItem = if (roles.contains(Role.POLICY_HOLDER)) {
                        // A stored note wins. Otherwise the note is a formatted resource string
                        // holding the label of the expected asset type, which is empty for
                        // SIGNATURE and OTHER.
                        val note = if (!policyHolderAsset?.note.isNullOrEmpty()) {
                            policyHolderAsset?.note
                        } else {
                            resourceUsecase.getFormattedString(2132017354, getAssetTypeLabel(policyHolderAssetType))
                        }
                        EsubAssetItem.ContentItem(
                            nextId++,
                            AssetRole.POLICY_HOLDER,
                            policyHolderAssetType,
                            EsubAssetItem.ContentItem.Type.MANDATORY,
                            policyHolderPath,
                            policyHolderAsset?.url,
                            policyHolderAsset?.identifier,
                            note,
                            null,
                            if (isPolicyHolderFilled) EsubAssetItem.ContentItem.State.FILLED
                            else EsubAssetItem.ContentItem.State.EMPTY
                        )
                    } else {
                        null
                    }
                    val insuredItem = if (roles.contains(Role.INSURED)) {
                        val note = if (!insuredAsset?.note.isNullOrEmpty()) {
                            insuredAsset?.note
                        } else {
                            resourceUsecase.getFormattedString(2132017349, getAssetTypeLabel(insuredAssetType))
                        }
                        EsubAssetItem.ContentItem(
                            nextId++,
                            AssetRole.INSURED,
                            insuredAssetType,
                            EsubAssetItem.ContentItem.Type.MANDATORY,
                            insuredPath,
                            insuredAsset?.url,
                            insuredAsset?.identifier,
                            note,
                            null,
                            if (isInsuredFilled) EsubAssetItem.ContentItem.State.FILLED
                            else EsubAssetItem.ContentItem.State.EMPTY
                        )
                    } else {
                        null
                    }
                    val payerItem = if (roles.contains(Role.PAYER)) {
                        val note = if (!payerAsset?.note.isNullOrEmpty()) {
                            payerAsset?.note
                        } else {
                            resourceUsecase.getFormattedString(2132017352, getAssetTypeLabel(payerAssetType))
                        }
                        EsubAssetItem.ContentItem(
                            nextId,
                            AssetRole.PAYER,
                            payerAssetType,
                            EsubAssetItem.ContentItem.Type.MANDATORY,
                            payerPath,
                            payerAsset?.url,
                            payerAsset?.identifier,
                            note,
                            null,
                            if (isPayerFilled) EsubAssetItem.ContentItem.State.FILLED
                            else EsubAssetItem.ContentItem.State.EMPTY
                        )
                    } else {
                        null
                    }
                    val numberedExtraItems = extraItems.mapIndexed { index, item ->
                        if (item is EsubAssetItem.ContentItem) item.copy(id = nextId + 1 + index) else item
                    }
                    // listOfNotNull drops the rows for roles the esub lacks, and the trailing
                    // null, so the list always starts with the header followed by up to three
                    // rows, then the optional rows.
                    val items = ArrayList(
                        listOfNotNull<EsubAssetItem>(headerItem, policyHolderItem, insuredItem, payerItem, null) +
                            numberedExtraItems
                    )
                    // Drops ADD_OPTIONAL rows, although none of the rows built above has that
                    // type.
                    removeFilteredItems(items)
                    listOf<EsubAssetListState>(EsubAssetListState.ShowData(items))
                }
                .onErrorReturn { listOf<EsubAssetListState>(EsubAssetListState.ErrorReload) }
            // Loading is emitted before any download starts. loadAssets already turns failures
            // into ErrorReload, so this stream does not end with an error from a download.
            Observable.concat(
                Observable.just(listOf<EsubAssetListState>(EsubAssetListState.Loading)),
                loadAssets
            )
        }
    }

    /**
     * Checks the rows from the intent. Only when no row has an error message does it upload files
     * not yet on the server, replace esub.listAsset with the result and save the esub.
     */
    private val clickSaveComposer = ObservableTransformer<EsubAssetListIntent, List<EsubAssetListState>> { upstream ->
        upstream.filter { it is EsubAssetListIntent.ClickSave }.flatMap {
            val clickSave = it as EsubAssetListIntent.ClickSave
            val items = ArrayList(clickSave.items)
            val policyHolderAssetType = generalUsecase.getPolicyHolderAssetType(clickSave.esub)
            val insuredAssetType = generalUsecase.getInsuredAssetType(clickSave.esub)
            val payerAssetType = generalUsecase.getPayerAssetType(clickSave.esub)
            // Every row that is not the ADD_OPTIONAL placeholder and has no local file gets an
            // error message. Rows that have a file keep whatever errorMessage they already carry.
            clickSave.items.forEachIndexed { index, item ->
                if (item is EsubAssetItem.ContentItem &&
                    item.type != EsubAssetItem.ContentItem.Type.ADD_OPTIONAL &&
                    item.localPath.isNullOrEmpty()
                ) {
                    // A mandatory row's message depends on its role, and a mandatory row with any
                    // other role gets an empty message, which the check below does not count as an
                    // error. Optional rows all get the same message.
                    val errorMessage = if (item.type == EsubAssetItem.ContentItem.Type.MANDATORY) {
                        when (item.assetRole) {
                            AssetRole.POLICY_HOLDER -> resourceUsecase.getFormattedString(
                                2132017355, getAssetTypeLabel(policyHolderAssetType)
                            )
                            AssetRole.INSURED -> resourceUsecase.getFormattedString(
                                2132017350, getAssetTypeLabel(insuredAssetType)
                            )
                            AssetRole.PAYER -> resourceUsecase.getFormattedString(
                                2132017353, getAssetTypeLabel(payerAssetType)
                            )
                            else -> ""
                        }
                    } else {
                        resourceUsecase.getString(2132018893)
                    }
                    items[index] = item.copy(errorMessage = errorMessage)
                }
            }
            // Any row with a non-empty message stops the save. The rows are shown again with their
            // messages, and no Loading is emitted.
            if (items.any { item -> item is EsubAssetItem.ContentItem && !item.errorMessage.isNullOrEmpty() }) {
                Observable.just(listOf<EsubAssetListState>(EsubAssetListState.ShowData(items)))
            } else {
                // flatMapSingle runs the uploads concurrently, and toList waits for all of them. A
                // single failed upload fails the whole save, which errorComposer turns into an
                // Error state.
                val save = Observable.fromIterable(items)
                    .flatMapSingle { item -> checkAndUploadAsset(item) }
                    .toList()
                    .flatMap { uploadedItems ->
                        val assets = uploadedItems
                            .filter { item ->
                                item is EsubAssetItem.ContentItem &&
                                    (item.type == EsubAssetItem.ContentItem.Type.MANDATORY ||
                                        item.type == EsubAssetItem.ContentItem.Type.OPTIONAL)
                            }
                            .map { item ->
                                val contentItem = item as EsubAssetItem.ContentItem
                                // Only MANDATORY and OPTIONAL rows become assets; the header and
                                // any other row types are dropped.
                                Esub.Asset(
                                    contentItem.identifier,
                                    contentItem.url,
                                    contentItem.note,
                                    contentItem.assetRole,
                                    contentItem.assetType
                                )
                            }
                        // The whole stored asset list is replaced, so an asset whose row was
                        // deleted is no longer on the esub after the save.
                        val esub = clickSave.esub.copy(listAsset = assets)
                        // The saved esub is passed on only once the save completes. SaveComplete
                        // then carries it after removeError for the ASSET module.
                        generalUsecase.saveEsub(esub).toSingle { esub }
                    }
                    .toObservable()
                    .map { esub ->
                        listOf<EsubAssetListState>(
                            EsubAssetListState.SaveComplete(
                                errorUsecase.removeError(esub, ErrorModule.ASSET, null)
                            )
                        )
                    }
                    .subscribeOn(scheduler)
                    .compose(errorComposer)
                Observable.concat(
                    Observable.just(listOf<EsubAssetListState>(EsubAssetListState.Loading)),
                    save
                )
            }
        }
    }

    /**
     * A click on a row with a file opens review of that file. With an empty path, this emits an
     * empty list, so no state reaches listen.
     */
    private val clickContentItemComposer =
        ObservableTransformer<EsubAssetListIntent, List<EsubAssetListState>> { upstream ->
            upstream.filter { it is EsubAssetListIntent.ClickContentItem }.map {
                val clickContentItem = it as EsubAssetListIntent.ClickContentItem
                val filePath = clickContentItem.filePath
                val review = if (filePath.isNotEmpty()) {
                    EsubAssetListState.GoToReview(buildReviewParcel(filePath, clickContentItem.item))
                } else {
                    null
                }
                listOfNotNull<EsubAssetListState>(review)
            }
        }

    /**
     * Removes or clears one row in the list carried by the intent, then emits the edited list.
     */
    private val deleteItemComposer = ObservableTransformer<EsubAssetListIntent, List<EsubAssetListState>> { upstream ->
        upstream.filter { it is EsubAssetListIntent.DeleteItem }.map {
            val deleteItem = it as EsubAssetListIntent.DeleteItem
            val items = ArrayList(deleteItem.items)
            val selectedItem = deleteItem.item
            // A selected item that is not a ContentItem leaves the list as it came, apart from
            // removeFilteredItems.
            if (selectedItem is EsubAssetItem.ContentItem) {
                // The row is found by id in the intent's list. If no row has that id, nothing is
                // cleared.
                if (selectedItem.type == EsubAssetItem.ContentItem.Type.MANDATORY) {
                    // Mandatory items stay in the list and are only cleared
                    val index = deleteItem.items.indexOfFirst { item ->
                        item is EsubAssetItem.ContentItem && item.id == selectedItem.id
                    }
                    if (index >= 0) {
                        // localPath becomes null along with url and identifier, so the next save
                        // flags this row as missing and asks for a file again.
                        items[index] = (items[index] as EsubAssetItem.ContentItem).copy(
                            localPath = null,
                            url = null,
                            identifier = null,
                            errorMessage = null,
                            state = EsubAssetItem.ContentItem.State.EMPTY
                        )
                    }
                } else {
                    // Non-mandatory rows are matched by equals on the whole item, so every row
                    // equal to the selected one is removed.
                    items.removeIf { item -> item == deleteItem.item }
                }
            }
            removeFilteredItems(items)
            listOf<EsubAssetListState>(EsubAssetListState.ShowData(items))
        }
    }

    /**
     * Prepares a picked file for review, or emits an Error state whose message depends on why the
     * file was refused.
     */
    private val onFileSelectedComposer =
        ObservableTransformer<EsubAssetListIntent, List<EsubAssetListState>> { upstream ->
            upstream.filter { it is EsubAssetListIntent.OnFileSelected }.map {
                val fileSelected = it as EsubAssetListIntent.OnFileSelected
                val filePath = fileSelected.filePath
                // Images are scaled down into the cache directory before review
                val file = if (listOf("image/jpeg", "image/png").contains(FileUtil.getMimeTypeOfFile(filePath))) {
                    // Decoding, resizing and saving all happen on the thread that emits the
                    // intent, since this composer does not use the scheduler.
                    val bitmap = ImageUtil.resizeBitmap(1024, ImageUtil.decodeBitmap(filePath))
                    // The copy is named by the current time in milliseconds, with no extension.
                    val resizedFile = File(cacheDir, System.currentTimeMillis().toString())
                    // If writing the PNG fails, the original file is used and goes through the
                    // same checks below.
                    if (FileUtil.saveBitmapAsPng(bitmap, resizedFile)) resizedFile else File(filePath)
                } else {
                    File(filePath)
                }
                val mimeType = FileUtil.getMimeTypeOfFile(file.absolutePath)
                // The checks run in order, so a file of a disallowed type reports the type error
                // even when it is also empty or too large. For size, 4,000,000 bytes passes and
                // 4,000,001 bytes is refused.
                when {
                    !allowedMimeTypes.contains(mimeType) -> listOf<EsubAssetListState>(
                        EsubAssetListState.Error(resourceUsecase.getString(2132017363))
                    )
                    file.length() == 0L -> listOf<EsubAssetListState>(
                        EsubAssetListState.Error(resourceUsecase.getString(2132017362))
                    )
                    file.length() > 4000000L -> listOf<EsubAssetListState>(
                        EsubAssetListState.Error(resourceUsecase.getString(2132017364))
                    )
                    else -> listOf<EsubAssetListState>(
                        EsubAssetListState.GoToReview(buildReviewParcel(file.absolutePath, fileSelected.item))
                    )
                }
            }
        }

    private val onReviewDoneComposer =
        ObservableTransformer<EsubAssetListIntent, List<EsubAssetListState>> { upstream ->
            upstream.filter { it is EsubAssetListIntent.OnReviewDone }.map {
                val reviewDone = it as EsubAssetListIntent.OnReviewDone
                val items = ArrayList(reviewDone.items)
                val parcelData = reviewDone.parcelData
                // Review returns the row id as contentTitle, where buildReviewParcel put it, and
                // that id locates the row to replace. If no row matches, the reviewed row is
                // appended at the end.
                val index = items.indexOfFirst { item ->
                    item is EsubAssetItem.ContentItem && item.id == parcelData.contentTitle
                }
                // The rebuilt row has a null url and is always FILLED. Its identifier comes back
                // from the parcel's mimeType field, where buildReviewParcel stored it. Because url
                // is null, checkAndUploadAsset uploads this file on the next save.
                val reviewedItem = EsubAssetItem.ContentItem(
                    parcelData.contentTitle,
                    parcelData.menuTitle,
                    parcelData.menuType,
                    parcelData.contentType,
                    parcelData.contentUrlLocal,
                    null,
                    parcelData.mimeType,
                    parcelData.contentDescription,
                    null,
                    EsubAssetItem.ContentItem.State.FILLED
                )
                if (index >= 0) {
                    items[index] = reviewedItem
                } else {
                    items.add(reviewedItem)
                }
                removeFilteredItems(items)
                listOf<EsubAssetListState>(EsubAssetListState.ShowData(items))
            }
        }

    /**
     * Only the save path uses this. Any error there becomes a single Error state with a message
     * from StringUtil, and the stream then completes instead of failing.
     */
    private val errorComposer =
        ObservableTransformer<List<EsubAssetListState>, List<EsubAssetListState>> { upstream ->
            upstream.onErrorReturn { error ->
                listOf<EsubAssetListState>(EsubAssetListState.Error(StringUtil.getErrorMessage(error)))
            }
        }

    /**
     * Resolves an asset to a local path. It reuses a file in cacheDir named after the URL's file
     * name and downloads only when no such file exists. A null asset, or one with no URL, gives an
     * empty path, and a null asset is replaced by a default Esub.Asset in the result.
     */
    private fun checkAndDownloadFile(asset: Esub.Asset?): Single<EsubAssetListLocalAsset> {
        return if (!asset?.url.isNullOrEmpty()) {
            val fileUrl = asset?.url ?: ""
            val fileName = StringUtil.getFileNameFromUrl(fileUrl)
            val localFile = File(cacheDir, fileName)
            val download = if (localFile.exists()) {
                Single.just(localFile)
            } else {
                downloadUsecase.download(fileUrl, fileName)
            }
            download.map { file ->
                EsubAssetListLocalAsset(asset ?: Esub.Asset(), file.absolutePath)
            }
        } else {
            Single.just(
                EsubAssetListLocalAsset(asset ?: Esub.Asset(), "")
            )
        }
    }

    /**
     * Uploads a MANDATORY or OPTIONAL row that lacks an identifier or a url, and returns a copy
     * holding the server's url and id. Every other row is returned unchanged. A missing local path
     * or note is sent as an empty string.
     */
    private fun checkAndUploadAsset(item: EsubAssetItem): Single<EsubAssetItem> {
        if (item is EsubAssetItem.ContentItem &&
            (item.type == EsubAssetItem.ContentItem.Type.MANDATORY ||
                item.type == EsubAssetItem.ContentItem.Type.OPTIONAL) &&
            (item.identifier.isNullOrEmpty() || item.url.isNullOrEmpty())
        ) {
            return generalUsecase.uploadAsset(item.localPath ?: "", item.note ?: "")
                .map<EsubAssetItem> { result ->
                    item.copy(url = result.imageUrl, identifier = result.id)
                }
        }
        return Single.just(item)
    }

    /**
     * Supplies the label used in the role notes and error messages; SIGNATURE and OTHER yield an
     * empty label. The when has no else branch, so any new AssetType value must be added here
     * before the code compiles.
     */
    private fun getAssetTypeLabel(type: AssetType): String {
        return when (type) {
            AssetType.KTP -> resourceUsecase.getString(R.string.asset_type_ktp)
            AssetType.AKTE_LAHIR -> resourceUsecase.getString(R.string.asset_type_birth_certificate_upper)
            AssetType.PASSPORT -> resourceUsecase.getString(R.string.asset_type_passport)
            AssetType.SIGNATURE -> ""
            AssetType.OTHER -> ""
        }
    }

    /**
     * Removes the ADD_OPTIONAL placeholder rows. Init, delete and review apply this before
     * emitting ShowData, while the save check shows its rows without it.
     */
    private fun removeFilteredItems(list: ArrayList<EsubAssetItem>) {
        list.removeIf {
            it is EsubAssetItem.ContentItem &&
                it.type == EsubAssetItem.ContentItem.Type.ADD_OPTIONAL
        }
        for (item in list) {
            if (item is EsubAssetItem.ContentItem && item.type == EsubAssetItem.ContentItem.Type.OPTIONAL) {
            }
        }
    }

    /**
     * Packs a row into the review parcel: contentTitle carries the row id and mimeType carries the
     * identifier. onReviewDoneComposer reads both back from the same fields.
     */
    private fun buildReviewParcel(
        filePath: String,
        selectedContentItem: EsubAssetItem.ContentItem
    ): EsubAssetReviewParcelData {
        // The ADD_OPTIONAL placeholder starts review with an empty description. Any row type other
        // than MANDATORY is reviewed as OPTIONAL, so a file added from the placeholder comes back
        // as an optional row.
        val description = when (selectedContentItem.type) {
            EsubAssetItem.ContentItem.Type.ADD_OPTIONAL -> { "" }
            else -> selectedContentItem.note ?: ""
        }
        val contentType = when (selectedContentItem.type) {
            EsubAssetItem.ContentItem.Type.MANDATORY -> EsubAssetItem.ContentItem.Type.MANDATORY
            else -> EsubAssetItem.ContentItem.Type.OPTIONAL
        }
        return EsubAssetReviewParcelData(
            contentTitle = selectedContentItem.id,
            contentType = contentType,
            contentDescription = description,
            contentUrlLocal = filePath,
            mimeType = selectedContentItem.identifier,
            contentDetail = null,
            menuTitle = selectedContentItem.assetRole,
            menuType = selectedContentItem.assetType
        )
    }

    /**
     * Each intent reaches all six composers through the stream that listen builds.
     */
    override fun processIntent(intent: EsubAssetListIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubAssetListState> {
        return intentRelay.compose(intentComposer)
    }
}
