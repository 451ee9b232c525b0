/*
 * Picks a PDF for preview, either reusing a file in storageDir or downloading it through
 * downloadFileUsecase, then loads it into the activity's pdfView. The work runs on the io
 * scheduler and results come back on the main thread. Each subscription is added to the shared
 * disposables.
 */
package com.welvotix.sequispro.android.pdfpreview

import android.view.View
import timber.log.Timber
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class PdfPreviewPresenterImpl(
    private val storageDir : String,
    private val view: PdfPreviewActivity,
    private val downloadFileUsecase : DownloadFileUsecase,
    private val disposables: CompositeDisposable
) : PdfPreviewPresenter {

    private val networkScheduler = Schedulers.io()
    private val mainScheduler = AndroidSchedulers.mainThread()

    override fun showPdfPreview(
        urlOrPath: String,
        downloadFileName: String,
        isReload: Boolean
    ) {
        var singleData: Single<File>? = null

        view.showLoading(true)
        view.setLoadingVisible(false)

        // When downloadFileName is empty, the name comes from the path suffix, with ".pdf" added
        // unless it already ends that way in any letter case. For example, a suffix "Report"
        // becomes "Report.pdf", while "a.PDF" is kept as it is.
        val tag = downloadFileName.ifEmpty {
            var t = StringUtil.extractPathSuffix(urlOrPath)
            if(!t.lowercase().endsWith(".pdf")){
                t += ".pdf"
            }
            t
        }

        val fileExist = File(storageDir, tag)
        // The stored file is reused only when isReload is true and the file exists as a regular
        // file. Otherwise it is downloaded under tag.
        singleData = if(fileExist.exists() && fileExist.isFile && isReload)
            Single.just(File(storageDir, tag))
        else
            downloadFileUsecase.downloadFile(urlOrPath, tag)

        val disposable = singleData.subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doAfterTerminate {
                view.showLoading(false)
            }
            .subscribe({ response ->
                view.setLoadingVisible(false)

                val result: File = response
                // The file is stored on the activity before it is loaded.
                view.pdfFile = result

                //show pdf
                view.binding.pdfView.visibility = View.VISIBLE
                view.binding.pdfView.fromFile(result).load()

            },{
                    e ->
                Timber.e(e)
                view.setLoadingVisible(true)
            })
        disposables.add(disposable)
    }


}
