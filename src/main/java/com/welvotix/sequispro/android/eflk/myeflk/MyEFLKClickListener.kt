/*
 * Handles taps in the own-forms list. It reads the row's MyEFLKViewParam from the clicked view's
 * tag and reaches the presenter through that param's callback. The PDF path either opens a
 * document already saved under the user's folder or downloads it, adding the subscription to the
 * presenter's shared disposables. The row path starts an activity chosen by the form's position
 * status. A click does nothing when the view's tag is not such a param or its callback is null.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.PreviewData
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexParcelData
import java.io.File

class MyEFLKClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0 handles the PDF button, any other kind a click on the row itself
        when (kind) {
            0 -> {
                // The view holder sets this tag on every bind, so the click acts on whichever item
                // the recycled row shows at that moment.
                val viewParam = view?.tag
                if (viewParam is MyEFLKViewParam) {
                    val callback = viewParam.callback
                    if (callback != null) {
                        callback.run {
                            // statuses 3 and 4 come as a .pkd document, status 5 as a .flk document
                            val (downloadCall, file) = if (viewParam.statusId in listOf(3L, 4L)) {
                                val localfile =
                                    File(presenter.userNpk, "${viewParam.formId}.pkd")
                                val apiCall = presenter.eflkUsecase.getEflkByRef(viewParam.formId)
                                Pair(apiCall, localfile)
                            } else if (viewParam.statusId in listOf(5L)) {
                                val localfile =
                                    File(presenter.userNpk, "${viewParam.formId}.flk")
                                val apiCall = presenter.eflkUsecase.getEflkAttachments(viewParam.formId)
                                Pair(apiCall, localfile)
                            } else {
                                Pair(null, null)
                            }

                            if (file != null && downloadCall != null) {
                                // When the file already exists it opens at once, and the download
                                // call is never subscribed.
                                if (file.exists()) {
                                    presenter.view.openPreview(PreviewData(file.absolutePath, PreviewData.Type.PDF))
                                } else {
                                    // The download runs on networkScheduler and results arrive on
                                    // uiScheduler. Loading starts on subscribe, and
                                    // the loading is hidden after success, error or
                                    // dispose.
                                    val downloadStream = downloadCall.subscribeOn(presenter.networkScheduler)
                                        .observeOn(presenter.uiScheduler)
                                        .doOnSubscribe(ShowLoadingConsumer(presenter))
                                        .doFinally { presenter.view.showLoading(false) }
                                    val disposable = downloadStream
                                        .subscribe(PdfSaveConsumer(file, presenter), PdfErrorConsumer(presenter))
                                    // The subscription joins the presenter's CompositeDisposable,
                                    // so clearing that container also cancels a download still in
                                    // flight.
                                    presenter.disposable.add(disposable)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val viewParam = view?.tag
                if (viewParam is MyEFLKViewParam) {
                    val callback = viewParam.callback
                    if (callback != null) {
                        val positionStat = viewParam.eflkPositionStatus
                        val context = callback.presenter.view
                        val formId = viewParam.formId
                        // UNSET ignores the tap. DRAFT_EXPIRED_LINK opens the resend-email screen
                        // with the form id under "formid". Every other status opens the EFLK index
                        // for the user's own form.
                        when (positionStat) {
                            EFLKPositionStatus.UNSET -> {}
                            EFLKPositionStatus.DRAFT_EXPIRED_LINK -> {
                                // The target activity is named only by a string, so renaming that
                                // class breaks this tap at run time, not at compile time.
                                val intent = Intent().setClassName(context, "com.welvotix.sequispro.android.EFLKResendEmailActivity")
                                intent.putExtra("formid", formId)
                                context.startActivity(intent)
                            }
                            else -> {
                                val intent = Intent().setClassName(context, "com.welvotix.sequispro.android.EFLKIndexActivity")
                                intent.putExtra("parcel_data", EFLKIndexParcelData(EFLKOwnerType.MY_EFLK, formId))
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
