/*
 * Turns a share intent into results: a loading result first, then the file downloaded from the
 * intent's URL under its file name on the network scheduler, mapped to an update-share-file
 * result.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ShareFileComposer(
    private val viewModel: IncomeStatementDetailViewModelImpl
) : Function<IncomeStatementDetailIntent.ShareFile, Observable<IncomeStatementDetailResult>> {

    override fun apply(shareFile: IncomeStatementDetailIntent.ShareFile): Observable<IncomeStatementDetailResult> =
        Observable.concat(
            Observable.just(IncomeStatementDetailResult.StartLoading()),
            viewModel.downloadFileUsecase.downloadFile(shareFile.url, shareFile.fileName)
                .subscribeOn(viewModel.networkScheduler)
                .toObservable()
                .map(ShareFileResponseMapper(shareFile))
                .compose(viewModel.errorTransformer)
        )
}
