/*
 * Opens a PDF at once when its entry already has a URL; otherwise fetches the status again and
 * lets PdfStateMapper produce the states.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class SeePdfIntentMapper(private val viewModel: EsubDetailViewModelImpl) :
    Function<EsubDetailIntent, Observable<List<EsubDetailState>>> {
    override fun apply(t: EsubDetailIntent): Observable<List<EsubDetailState>> {
        t as EsubDetailIntent.OnSeePdf

        val pdfViewParam = t.pdfViewParam

        // An empty URL triggers a refetch of the status record only, not the esub entity, with
        // Loading emitted first.
        return if (pdfViewParam.url.isEmpty()) {
            val fetchCodeMapSaga = viewModel.esubGeneralUsecase.findOptionsByCode(t.applyNumber)
                .toObservable()
                .subscribeOn(viewModel.networkScheduler)
                .map(PdfStateMapper(t, viewModel))
                .compose(viewModel.errorComposer)

            Observable.concat(
                Observable.just(listOf(EsubDetailState.Loading)),
                fetchCodeMapSaga
            )
        } else {
            Observable.just(listOf(EsubDetailState.GoToPreviewPdf(pdfViewParam)))
        }
    }
}
