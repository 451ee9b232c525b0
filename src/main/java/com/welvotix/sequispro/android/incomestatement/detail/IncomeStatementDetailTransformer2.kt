/*
 * Turns a stream of income statement detail intents into result objects, with the behaviour chosen
 * by kind. Kinds 0 and 1 send every item through a single file composer with flatMap. Any other
 * kind splits the stream by intent type, handles each type separately and merges the three
 * results.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0 handles downloads, 1 handles sharing, anything else routes each intent type to its composer
class IncomeStatementDetailTransformer2(
    private val viewModel: IncomeStatementDetailViewModelImpl,
    private val kind: Int,
) : ObservableTransformer<Any, Any> {

    override fun apply(observable: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            0 -> {
                observable.flatMap(
                    DownloadFileComposer(
                        viewModel
                    )
                )
            }

            1 -> {
                observable.flatMap(
                    ShareFileComposer(
                        viewModel
                    )
                )
            }

            else -> {
                val initObservable = observable
                    .ofType(IncomeStatementDetailIntent.Init::class.java)
                    .map(InitComposer)
                // switchMap drops an unfinished download when a newer DownloadFile intent arrives,
                // so only the latest request produces results; sharing below works the same way.
                val downloadObservable = observable
                    .ofType(IncomeStatementDetailIntent.DownloadFile::class.java)
                    .switchMap(DownloadFileComposer(viewModel))
                val shareObservable = observable
                    .ofType(IncomeStatementDetailIntent.ShareFile::class.java)
                    .switchMap(ShareFileComposer(viewModel))
                return Observable.merge(listOf(initObservable, downloadObservable, shareObservable))
            }
        }
    }
}
