package com.welvotix.sequispro.android.si.silist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0 handles delete intents, kind 1 reload intents, any other kind splits the stream by intent type
class SIListTransformer(
        val viewModel: SIListViewModelImpl,
        val kind: Int
) : ObservableTransformer<Any, Any> {

    /**
     * Each kind 0 or 1 instance passes the whole upstream to a single composer and does no
     * filtering by intent type.
     */
    override fun apply(observable: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            0 -> observable.flatMap(DeleteSIComposerFunction(viewModel), Int.MAX_VALUE)
            1 -> observable.map(ReloadComposerFunction(viewModel))
            // each intent type goes through its own composer, then the results are merged
            else -> Observable.merge(
                    listOf(
                            observable.ofType(SIListIntent.Reload::class.java)
                                    .compose(viewModel.reloadComposer),
                            observable.ofType(SIListIntent.DeleteSI::class.java)
                                    .compose(viewModel.deleteSIComposer)
                    )
            )
        }
    }
}
