/*
 * Drives the income statement detail screen as a one-way loop: dispatch pushes intents into a
 * relay, listen routes each intent type to its composer, and the results are folded into
 * successive screen states. Download and share intents call the use cases on a network scheduler
 * and report loading, success or error, while init intents are mapped synchronously.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.incomestatement.IncomeStatementUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class IncomeStatementDetailViewModelImpl constructor(
    val incomeStatementUsecase: IncomeStatementUsecase,
    val downloadFileUsecase: DownloadFileUsecase
): IncomeStatementDetailViewModel() {

    /**
     * Schedulers.newThread starts a fresh thread for each network subscription rather than reusing
     * a pool.
     */
    val networkScheduler: Scheduler = Schedulers.newThread()

    /**
     * A PublishRelay replays nothing, so intents dispatched before listen is subscribed are
     * dropped.
     */
    private val intentRelay: PublishRelay<IncomeStatementDetailIntent> = PublishRelay.create()

    override fun dispatch(intent: IncomeStatementDetailIntent) = this.intentRelay.accept(intent)

    // Observable Transformers
    private val initComposer = ObservableTransformer<IncomeStatementDetailIntent.Init, IncomeStatementDetailResult> {
        // Uses map since InitComposer returns one result per intent without any I/O.
        it.map(InitComposer)
    }

    private val downloadFileComposer = ObservableTransformer<IncomeStatementDetailIntent.DownloadFile, IncomeStatementDetailResult> {
        // switchMap drops a still-running download when a newer download intent arrives, so only
        // the latest request updates the state.
        it.switchMap(DownloadFileComposer(this))
    }

    private val shareFileComposer = ObservableTransformer<IncomeStatementDetailIntent.ShareFile, IncomeStatementDetailResult> {
        // Same latest-wins rule as downloads, applied to share requests.
        it.switchMap(ShareFileComposer(this))
    }

    /**
     * Used by both request composers; the error is replaced by the ErrorComposer results, so the
     * inner stream completes normally rather than failing the switchMap.
     */
    val errorTransformer = ObservableTransformer<IncomeStatementDetailResult, IncomeStatementDetailResult> { upstream ->
        upstream.onErrorResumeNext(ErrorComposer)
    }

    // Routes each intent type to its own composer
    private val intentFilter = ObservableTransformer<IncomeStatementDetailIntent, IncomeStatementDetailResult> { intents ->
        intents.publish { shared ->
            Observable.merge(
                shared.ofType(IncomeStatementDetailIntent.Init::class.java).compose(initComposer),
                shared.ofType(IncomeStatementDetailIntent.DownloadFile::class.java).compose(downloadFileComposer),
                shared.ofType(IncomeStatementDetailIntent.ShareFile::class.java).compose(shareFileComposer)
            )
        }
    }

    /**
     * Folds results into states with scan, starting from a default state; skip(1) drops that seed,
     * so subscribers first see a state produced by a real result. Each branch resets the loading,
     * error and empty flags apart from the one it sets; for example, ErrorRetry("timeout") yields
     * isLoading false, showErrorRetry true, snackBarError "timeout". FinishInit sets showEmpty
     * only when its list is empty, FinishDownloadFile stores a null fileType as "",
     * UpdateShareFile keeps the earlier fileName, and every new state records the result that
     * produced it.
     */
    override fun listen(): Observable<IncomeStatementDetailState> = this.intentRelay
        .compose(intentFilter)
        .scan(IncomeStatementDetailState()) { lastState, result ->
            when (result) {

                is IncomeStatementDetailResult.StartLoading -> lastState.copy(
                    isLoading = true,
                    showErrorRetry = false,
                    snackBarError = "",
                    showEmpty = false
                )

                is IncomeStatementDetailResult.HideError -> lastState.copy(
                    isLoading = false,
                    showErrorRetry = false,
                    snackBarError = "",
                    showEmpty = false
                )

                is IncomeStatementDetailResult.ErrorRetry -> lastState.copy(
                    isLoading = false,
                    showErrorRetry = true,
                    snackBarError = result.message,
                    showEmpty = false
                )

                is IncomeStatementDetailResult.FinishInit -> lastState.copy(
                    isLoading = false,
                    showErrorRetry = false,
                    snackBarError = "",
                    showEmpty = result.listData.isEmpty(),
                    listDataResult = result.listData
                )

                is IncomeStatementDetailResult.FinishDownloadFile -> lastState.copy(
                    isLoading = false,
                    showErrorRetry = false,
                    snackBarError = "",
                    showEmpty = false,
                    fileUrl = result.fileUrl,
                    fileName = result.fileName,
                    voucherType = result.voucherType,
                    fileType = result.fileType.orEmpty()
                )

                is IncomeStatementDetailResult.UpdateShareFile -> lastState.copy(
                    isLoading = false,
                    showErrorRetry = false,
                    snackBarError = "",
                    showEmpty = false,
                    fileUrl = result.url,
                    voucherType = result.voucherType,
                    fileType = result.type,
                    shareFile = result.file
                )

            }.copy(lastIncomeStatementDetailResult = result)

        }
        .skip(1)
}
