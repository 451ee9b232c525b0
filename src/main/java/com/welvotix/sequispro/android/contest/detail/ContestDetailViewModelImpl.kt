/*
 * Turns intents dispatched from the screen into a stream of ContestDetailState. Intents enter a
 * relay, are split by type, and each type becomes a sequence of ContestDetailResult values. The
 * results are merged and folded by scan into one state. Init loads the contest detail, and the two
 * PDF intents reuse a file already held for that id or download it. The NextAction set by a PDF
 * result is meant for one use: every other result clears it, and ResetNextAction clears it
 * outright.
 */
package com.welvotix.sequispro.android.contest.detail

import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.HashMap

class ContestDetailViewModelImpl(
    private val contestUsecase: ContestUsecase,
    private val downloadFileUsecase: DownloadFileUsecase,
) : ContestDetailViewModel() {

    /**
     * Each network call and download is subscribed on this IO scheduler through subscribeOn, so
     * the work runs off the caller's thread.
     */
    private val networkScheduler = Schedulers.io()

    /**
     * A PublishRelay has no buffer, so an intent dispatched while nothing subscribes to listen is
     * lost; Init must be dispatched after subscribing.
     */
    private val intents = PublishRelay.create<ContestDetailIntent>()

    /**
     * Each call builds a new scan starting from an empty ContestDetailState, so separate
     * subscribers keep separate states. The trailing skip(1) drops the seed, so the first emitted
     * state is the first reduced result.
     */
    override fun listen(): Observable<ContestDetailState> {
        val initialState = ContestDetailState()
        return intents.compose(intentComposer)
            .scan(initialState) { state: ContestDetailState, result: ContestDetailResult ->
                Timber.d("reducer ContestDetailState result=${result::class.java.simpleName}")
                // Every branch except FinishResetNextAction writes nextAction, so a one-shot
                // action appears only in the state emitted for its own result.
                when (result) {
                    // A failed first load shows ErrorRetry rather than a message and keeps
                    // downloadedPdf.
                    ContestDetailResult.ErrorRefresh -> state.copy(
                        error = "",
                        isLoading = false,
                        dataState = ContestDetailState.DataState.ErrorRetry,
                        nextAction = null
                    )
                    is ContestDetailResult.Error -> state.copy(
                        error = result.error,
                        isLoading = false,
                        nextAction = null
                    )
                    // StartInit clears dataState, so a retry shows loading instead of the old data
                    // or ErrorRetry.
                    ContestDetailResult.StartInit -> state.copy(
                        error = "",
                        isLoading = true,
                        dataState = null,
                        nextAction = null
                    )
                    is ContestDetailResult.FinishInit -> state.copy(
                        error = "",
                        isLoading = false,
                        dataState = ContestDetailState.DataState.ShowData(result.getContestDetailResponse),
                        nextAction = null
                    )
                    is ContestDetailResult.FinishOnClickPdf -> {
                        // The file is put into a copy of the map the current state holds, and copy
                        // stores that new map. Later clicks on this id find it and skip the
                        // download.
                        val downloadedPdf = HashMap(state.downloadedPdf)
                        // The same id reached twice overwrites the earlier entry.
                        downloadedPdf[result.id] = result.file
                        // The preview title is the file's name, not the title carried by the
                        // intent.
                        val title = result.file.name
                        state.copy(
                            error = "",
                            isLoading = false,
                            downloadedPdf = downloadedPdf,
                            nextAction = ContestDetailState.NextAction.GoToPreviewPdf(
                                result.url,
                                title
                            )
                        )
                    }
                    // Unlike StartInit, Loading leaves dataState alone, so the contest stays on
                    // screen while a PDF loads.
                    ContestDetailResult.Loading -> state.copy(
                        error = "",
                        isLoading = true,
                        nextAction = null
                    )
                    is ContestDetailResult.FinishOnClickSharePdf -> {
                        val downloadedPdf = HashMap(state.downloadedPdf)
                        downloadedPdf[result.id] = result.file
                        state.copy(
                            error = "",
                            isLoading = false,
                            downloadedPdf = downloadedPdf,
                            nextAction = ContestDetailState.NextAction.SharePdf(
                                result.file
                            )
                        )
                    }
                    // Only nextAction changes here, so a reset never hides a loading flag or
                    // error.
                    ContestDetailResult.FinishResetNextAction -> {
                        state.copy(
                            nextAction = null
                        )
                    }
                }
            }.skip(1)
    }


    /**
     * Intents reach the reducer only while the stream from listen is subscribed.
     */
    override fun dispatch(intent: ContestDetailIntent) {
        intents.accept(intent)
    }

    /**
     * Transforms
     */

    private val intentComposer =
        ObservableTransformer<ContestDetailIntent, ContestDetailResult> { intents ->

            Observable.merge(
                listOf(
                    intents.ofType(ContestDetailIntent.Init::class.java)
                        .compose(initComposer),
                    intents.ofType(ContestDetailIntent.OnClickPdf::class.java)
                        .compose(onClickPdfComposer),
                    intents.ofType(ContestDetailIntent.OnClickSharePdf::class.java)
                        .compose(onClickSharePdfComposer),
                    intents.ofType(ContestDetailIntent.ResetNextAction::class.java)
                        .compose(resetNextActionComposer),
                )
            )
        }

    /**
     * flatMap lets overlapping Init intents run at once, so their results can interleave.
     */
    private val initComposer =
        ObservableTransformer<ContestDetailIntent.Init, ContestDetailResult> {
            it.flatMap { intent ->
                val observable: Observable<ContestDetailResult> =
                    contestUsecase.getContest(intent.id)
                        .subscribeOn(networkScheduler)
                        .toObservable()
                        .map<ContestDetailResult> { response ->
                            ContestDetailResult.FinishInit(response)
                        }
                        .onErrorReturn { ContestDetailResult.ErrorRefresh }

                // concat emits StartInit before the response. A failed fetch becomes ErrorRefresh
                // instead of ending the merged stream.
                Observable.concat(
                    Observable.just(ContestDetailResult.StartInit),
                    observable,
                )
            }
        }

    private val onClickPdfComposer =
        ObservableTransformer<ContestDetailIntent.OnClickPdf, ContestDetailResult> {
            // flatMap runs clicks concurrently. The cache is read from the map carried by the
            // intent, so a file stored after that intent was built is not seen and is fetched
            // again.
            it.flatMap { intent ->

                val observable: Observable<ContestDetailResult> = loadPdfFile(
                    id = intent.id,
                    url = intent.url,
                    fileName = intent.title,
                    downloadedPdf = intent.downloadedPdf,
                ).subscribeOn(networkScheduler)
                    .toObservable()
                    .map { file ->
                        ContestDetailResult.FinishOnClickPdf(intent.id, intent.url, file)
                    }
                    .compose(errorComposer)

                // Loading is emitted before the file result, so the screen shows progress even
                // when the file comes from the map.
                Observable.concat(
                    Observable.just(ContestDetailResult.Loading),
                    observable,
                )
            }
        }


    /**
     * This path is the same as onClickPdfComposer, but its result carries no url and leads to
     * SharePdf instead of a preview.
     */
    private val onClickSharePdfComposer =
        ObservableTransformer<ContestDetailIntent.OnClickSharePdf, ContestDetailResult> {
            it.flatMap { intent ->

                val observable: Observable<ContestDetailResult> = loadPdfFile(
                    id = intent.id,
                    url = intent.url,
                    fileName = intent.title,
                    downloadedPdf = intent.downloadedPdf,

                    ).subscribeOn(networkScheduler)
                    .toObservable()
                    .map { file ->
                        ContestDetailResult.FinishOnClickSharePdf(intent.id, file)
                    }
                    .compose(errorComposer)

                Observable.concat(
                    Observable.just(ContestDetailResult.Loading),
                    observable,
                )
            }
        }

    /**
     * A reset needs no work, so each intent maps directly to its result.
     */
    private val resetNextActionComposer =
        ObservableTransformer<ContestDetailIntent.ResetNextAction, ContestDetailResult> {
            it.map {
                ContestDetailResult.FinishResetNextAction
            }
        }

    /**
     * A failure is turned into an Error result inside each inner stream, so one failed download
     * does not end the merged stream.
     */
    private val errorComposer =
        ObservableTransformer<ContestDetailResult, ContestDetailResult> {
            it.onErrorReturn { error: Throwable ->
                ContestDetailResult.Error(error = StringUtil.getErrorMessage(error))
            }
        }

    /**
     * Utility
     */

    private fun loadPdfFile(
        id: String,
        url: String,
        fileName: String,
        downloadedPdf: HashMap<String, File>,
    ): Single<File> {

        // The name is only adjusted when a download is needed.
        var newFileName = fileName

        // A hit here skips the download and any renaming.
        val file = downloadedPdf[id]

        // Single.just hands back the stored file at once, so the download use case is never called
        // for an id already in the map.
        return if (file != null) {
            Single.just(file)
        } else {

            // The suffix check ignores case. "Rules.PDF" stays as it is, while "Rules" becomes
            // "Rules.pdf".
            newFileName = if (fileName.lowercase().endsWith(".pdf").not()) {
                "$newFileName.pdf"
            } else {
                newFileName
            }

            // The failure of this Single is turned into a result by errorComposer in the calling
            // composer.
            downloadFileUsecase.downloadFile(url, newFileName)
        }
    }
}
