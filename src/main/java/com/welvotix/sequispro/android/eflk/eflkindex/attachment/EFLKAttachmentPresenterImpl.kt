/*
 * Loads the attachments of an EFLK form, shows them as rows in the activity's list, and lets the
 * user preview, upload, replace or cancel them. Each operation runs a use-case call on the io
 * scheduler and handles the result on the main thread. Results go through showAttachments, which
 * records the list in `attachments` and submits a header plus photo, KTP and optional NPWP rows.
 * Row taps come back through one shared callback. Every subscription is added to the injected
 * CompositeDisposable, which this class never clears.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment

import android.graphics.BitmapFactory
import android.os.Parcelable
import android.util.Base64
import timber.log.Timber
import com.welvotix.sequispro.android.EFLKAttachmentActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.PreviewData
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.ImageUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okio.buffer
import okio.sink
import java.io.File

class EFLKAttachmentPresenterImpl(
    private val eflkAttachmentView: EFLKAttachmentActivity,
    private val resourceUsecase: ResourceUsecase,
    private val eflkUsecase: EFLKUsecase,
    private val storageDir: String,
    private val disposable: CompositeDisposable
) : EFLKAttachmentPresenter {

    /**
     * View calls such as showLoading and showSnackBar run on this scheduler because they touch UI
     * state.
     */
    private val uiScheduler = AndroidSchedulers.mainThread()
    private val networkScheduler = Schedulers.io()
    /**
     * Starts empty, so prepareForm returns an empty list if it is called before the first load
     * finishes.
     */
    private var attachments = listOf<EFLKForm.Attachment>()
    /**
     * Compared with the lowercase text after the last dot, so "scan.JPG" passes as "jpg" and a
     * name with no dot yields "" and is rejected.
     */
    private val allowedExtensions = listOf("bmp", "png", "jpg", "jpeg", "pdf")
    private val allowedMimeTypes = listOf(
        "application/pdf",
        "image/jpeg",
        "image/png",
        "image/bmp",
    )
    /**
     * One instance serves every item row: onRemove previews a stored file or opens the picker for
     * an empty slot, and onEdit asks to delete.
     */
    private val attachmentViewParamCallback = object : AttachmentViewParamCallback {
        override fun onRemove(param: AttachmentViewParam) {
            if (param is AttachmentViewParam.ItemViewParam) {
                val attachment = param.attachment
                if (attachment.isValidAttachment()) {
                    val file = File(storageDir, attachment.fileName)
                    val fileExtension = attachment.fileName.substringAfterLast('.', "").lowercase()
                    // Both the extension and the resolved location are checked before the name is
                    // used as a path, so a name like "../x.png" is neither read nor written.
                    if (fileExtension.isNotEmpty() && allowedExtensions.contains(fileExtension) && isInsideStorageDir(file)) {
                        // A file already present under storageDir is previewed without a network
                        // call.
                        if (file.exists() && file.isFile) {
                            eflkAttachmentView.openPreview(
                                PreviewData(
                                    filePath = file.absolutePath,
                                    type = if (fileExtension == "pdf") PreviewData.Type.PDF else PreviewData.Type.IMAGE
                                )
                            )
                        } else {
                            // Not cached locally yet: download, store and then preview
                            val disposable = eflkUsecase
                                .getEflkByOwner(attachment.id, attachment.formId)
                                .subscribeOn(networkScheduler)
                                .observeOn(uiScheduler)
                                .doOnSubscribe { eflkAttachmentView.showLoading(true) }
                                .doFinally { eflkAttachmentView.showLoading(false) }
                                .subscribe({ fileDetail ->
                                    val data = Base64.decode(fileDetail.base64, Base64.DEFAULT)
                                    // If the decoded data is empty, nothing is written or shown,
                                    // and doFinally still hides the loading state.
                                    if (data.isNotEmpty()) {
                                        try {
                                            // `use` closes the sink even when write throws, so the
                                            // catch below can delete the file.
                                            file.sink().buffer().use { sink ->
                                                sink.write(data)
                                            }
                                            eflkAttachmentView.openPreview(
                                                PreviewData(
                                                    filePath = file.absolutePath,
                                                    type = if (fileExtension == "pdf") PreviewData.Type.PDF else PreviewData.Type.IMAGE
                                                )
                                            )
                                        } catch (e: Exception) {
                                            Timber.e(e)
                                            // Removing the partial file keeps the next tap from
                                            // treating it as a cached copy.
                                            file.delete()
                                            eflkAttachmentView.showSnackBar(StringUtil.getErrorMessage(e))
                                        }
                                    }
                                }, {
                                    Timber.e(it)
                                    eflkAttachmentView.showSnackBar(StringUtil.getErrorMessage(it))
                                })
                            // The local `disposable` shadows the field, so the label is needed to
                            // reach the shared CompositeDisposable.
                            this@EFLKAttachmentPresenterImpl.disposable.add(disposable)
                        }
                    }
                } else {
                    // `enabled` carries the readOnly flag, so an empty slot opens the picker only
                    // in editable mode; the slot is stored on the view.
                    if (!param.enabled) {
                        eflkAttachmentView.selectedAttachment = attachment
                        eflkAttachmentView.showChoosePhotoOption()
                    }
                }
            }
        }

        override fun onEdit(param: AttachmentViewParam) {
            if (param is AttachmentViewParam.ItemViewParam) {
                val attachment = param.attachment
                if (attachment.isValidAttachment()) {
                    // Only server-backed attachments can be deleted; taps on placeholder rows are
                    // ignored here.
                    eflkAttachmentView.showDeleteConfirm(attachment)
                }
            }
        }
    }

    private fun EFLKForm.Attachment.isValidAttachment(): Boolean {
        // An attachment with id 0 or less, an empty name or an UNSET type counts as an empty slot,
        // not as stored content.
        return id > 0 && fileName.isNotEmpty() && fileType != EFLKForm.Attachment.Type.UNSET
    }

    /**
     * Both paths are made canonical, which resolves ".." and links, and then the file's ancestors
     * are compared with the base. With storageDir /data/s, "a.png" matches at the first parent,
     * while "../x.png" becomes /data/x.png, climbs /data and /, and returns false. Any I/O error
     * also gives false.
     */
    private fun isInsideStorageDir(file: File): Boolean {
        return try {
            val base = File(storageDir, ".").canonicalFile
            var parent = file.canonicalFile.parentFile
            while (parent != null) {
                if (parent == base) return true
                parent = parent.parentFile
            }
            false
        } catch (_: Exception) {
            false
        }
    }

    private fun createItemViewParam(attachment: EFLKForm.Attachment, title: String, readOnly: Boolean): AttachmentViewParam.ItemViewParam {
        // The PDF icon is chosen by extension alone; every other valid file gets the picture icon,
        // and empty slots get the add icon.
        val icon = if (attachment.isValidAttachment()) {
            val fileExtension = attachment.fileName.substringAfterLast('.', "").lowercase()
            if (fileExtension == "pdf") R.drawable.ic_document_pdf else R.drawable.ic_picture_document
        } else {
            R.drawable.ic_add
        }
        return AttachmentViewParam.ItemViewParam(
            iconRes = icon,
            title = title,
            subtitle = attachment.fileName,
            showAction = !readOnly && attachment.isValidAttachment(),
            editIcon = if (attachment.isValidAttachment()) R.drawable.ic_delete_negative else R.drawable.ic_refresh,
            attachment = attachment,
            enabled = readOnly,
            callback = attachmentViewParamCallback
        )
    }

    /**
     * Keeps the full list in `attachments`, but shows only the first attachment of each type. A
     * missing type gets a placeholder carrying the form's id, so every slot always appears as a
     * row.
     */
    private fun showAttachments(listAttachment: List<EFLKForm.Attachment>, readOnly: Boolean) {
        attachments = listAttachment
        val form = eflkAttachmentView.originalEflkForm
        val formId = form.formId
        val information = AttachmentViewParam.HeaderViewParam(
            header = resourceUsecase.getString(R.string.eflk_title_information)
        )
        val pictureAttachment = listAttachment.firstOrNull {
            it.fileType == EFLKForm.Attachment.Type.FOTO
        } ?: EFLKForm.Attachment(formId = formId, fileType = EFLKForm.Attachment.Type.FOTO)
        val picture = createItemViewParam(pictureAttachment, resourceUsecase.getString(R.string.core_picture), readOnly)
        val ktpAttachment = listAttachment.firstOrNull {
            it.fileType == EFLKForm.Attachment.Type.KTP
        } ?: EFLKForm.Attachment(formId = formId, fileType = EFLKForm.Attachment.Type.KTP)
        val ktp = createItemViewParam(ktpAttachment, resourceUsecase.getString(R.string.core_ktp), readOnly)
        // The NPWP item is only shown when the form declares an NPWP
        val npwp = if (form.generalInfo.isNpwp) {
            val npwpAttachment = listAttachment.firstOrNull {
                it.fileType == EFLKForm.Attachment.Type.NPWP
            } ?: EFLKForm.Attachment(formId = formId, fileType = EFLKForm.Attachment.Type.NPWP)
            createItemViewParam(npwpAttachment, resourceUsecase.getString(R.string.eflk_npwp), readOnly)
        } else {
            null
        }
        // listOfNotNull drops the NPWP row when the form has none, giving header, photo, KTP and
        // optionally NPWP in that order.
        val listItem = listOfNotNull(
            information,
            picture,
            ktp,
            npwp
        )
        eflkAttachmentView.attachmentAdapter.submitList(listItem)
    }

    /**
     * Returns a copy of the form whose attachments are the last list shown, not the ones the form
     * came with.
     */
    override fun prepareForm(form: EFLKForm): EFLKForm {
        return form.copy(listAttachment = attachments)
    }

    /**
     * After the server confirms the cancel, every local entry with that id is dropped. The rows
     * are redrawn in editable mode whatever mode init used.
     */
    override fun removeAttachment(attachment: EFLKForm.Attachment) {
        val disposable = eflkUsecase
            .cancelEflk(attachment.id, attachment.formId)
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                eflkAttachmentView.showLoading(true)
            }
            .doFinally { eflkAttachmentView.showLoading(false) }
            .subscribe({
                showAttachments(attachments.filter { it.id != attachment.id }, false)
            }, {
                Timber.e(it)
                eflkAttachmentView.showSnackBar(StringUtil.getErrorMessage(it))
            })
        this.disposable.add(disposable)
    }

    /**
     * Entry point that fetches the form's attachments and draws the rows in the given mode.
     */
    override fun init(form: EFLKForm, readOnly: Boolean) {
        val disposable = eflkUsecase
            .getEflkAgent(form.formId)
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe { eflkAttachmentView.showLoading(true) }
            .doFinally { eflkAttachmentView.showLoading(false) }
            .subscribe({ listAttachment ->
                showAttachments(listAttachment, readOnly)
            }, {
                Timber.e(it)
                eflkAttachmentView.showSnackBar(StringUtil.getErrorMessage(it))
            })
        this.disposable.add(disposable)
    }

    // True when the current attachments differ from the ones stored in the form
    override fun isFormValid(form: EFLKForm): Boolean {
        // Any current id not found in the form is left over in `other`, and the size test catches
        // removals. Form [1,2] with current [1,3] leaves [3] and gives true. Form [1,2] with
        // current [1] differs in size and gives true. Form [1,2] with current [2,1] gives false.
        val copy = ArrayList(form.listAttachment)
        val other = ArrayList(attachments)
        copy.forEach { source ->
            other.removeIf { it.id == source.id }
        }
        return form.listAttachment.size != attachments.size || other.isNotEmpty()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
    }

    override fun updateAttachment(attachment: EFLKForm.Attachment, path: String) {
        val mimeType = FileUtil.getMimeTypeOfFile(path)
        // A path whose MIME type cannot be found is not in the list and gets the wrong-type
        // message.
        if (mimeType in allowedMimeTypes) {
            var file: File? = null
            // JPEG and PNG images are downscaled before upload
            if (mimeType in listOf("image/jpeg", "image/png")) {
                val bitmap = BitmapFactory.decodeFile(path)
                // The bitmap is scaled so its longer side fits 720 and re-saved as PNG under a
                // timestamp name in storageDir. Only a successful save yields a file to upload.
                val scaled = ImageUtil.scaleToMaxSide(720, bitmap)
                val fileName = System.currentTimeMillis().toString()
                val result = FileUtil.saveBitmapAsPng(scaled, File(storageDir, fileName))
                if (result) {
                    file = File(storageDir, fileName)
                }
            } else {
                // BMP and PDF files are uploaded from the picked path unchanged.
                file = File(path)
            }
            if (file != null) {
                // The 4,000,000-byte limit is checked after scaling, so a large JPEG that shrinks
                // below it is accepted.
                if (file.length() > 4_000_000) {
                    eflkAttachmentView.showSnackBar(resourceUsecase.getString(R.string.form_profile_exceed_file_size))
                } else {
                    // The list is fetched again only after the status update completes, so the
                    // rows show the server's copy, including the new id and name.
                    val disposable = eflkUsecase
                        .updateEflkStatus(attachment.formId, attachment.fileType.name, file.absolutePath)
                        .andThen(eflkUsecase.getEflkAgent(attachment.formId))
                        .subscribeOn(networkScheduler)
                        .observeOn(uiScheduler)
                        .doOnSubscribe { eflkAttachmentView.showLoading(true) }
                        .doFinally { eflkAttachmentView.showLoading(false) }
                        .subscribe({ listAttachment ->
                            showAttachments(listAttachment, false)
                        }, {
                            Timber.e(it)
                            eflkAttachmentView.showSnackBar(StringUtil.getErrorMessage(it))
                        })
                    this.disposable.add(disposable)
                }
            }
        } else {
            eflkAttachmentView.showSnackBar(resourceUsecase.getString(R.string.form_profile_wrong_file_type))
        }
    }
}
