/*
 * Turns a download intent into results: a loading result first, then the voucher PDF details
 * fetched on the view model's network scheduler and mapped to a finished-download result.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class DownloadFileComposer(
    private val viewModel: IncomeStatementDetailViewModelImpl
) : Function<IncomeStatementDetailIntent.DownloadFile, Observable<IncomeStatementDetailResult>> {

    override fun apply(downloadFile: IncomeStatementDetailIntent.DownloadFile): Observable<IncomeStatementDetailResult> =
        Observable.concat(
            Observable.just(IncomeStatementDetailResult.StartLoading()),
            viewModel.incomeStatementUsecase.downloadIncomeStatementPdf(downloadFile.voucherId)
                .subscribeOn(viewModel.networkScheduler)
                .toObservable()
                .map(DownloadFileResponseMapper(downloadFile))
                .compose(viewModel.errorTransformer)
        )
}
