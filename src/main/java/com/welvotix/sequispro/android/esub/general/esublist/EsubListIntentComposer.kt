/*
 * Builds the intent pipeline of EsubListViewModelImpl, picking a stage by type. Types 0 to 3 map
 * each intent through one composer function of the view model, and any other type splits the
 * stream by intent class and merges the four results.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubListIntentComposer(private val viewModel: EsubListViewModelImpl, private val type: Int) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // type selects the composer; the default merges all intent streams
        return when (type) {
            0 -> upstream.flatMap(ClickDraftComposerFunction(viewModel))
            1 -> upstream.flatMap(ClickNotCompletedComposerFunction(viewModel))
            // switchMap drops the reload that is still running when a new one arrives, while
            // flatMap for the other types lets earlier results finish.
            2 -> upstream.switchMap(ReloadComposerFunction(viewModel))
            3 -> upstream.flatMap(DeleteComposerFunction(viewModel))
            else -> {
                // ofType lets through only instances of each class, so an intent of any other
                // class produces nothing.
                Observable.merge(
                    listOf(
                        upstream.ofType(EsubListIntent.Reload::class.java).compose(viewModel.reloadComposer),
                        upstream.ofType(EsubListIntent.DeleteEsub::class.java).compose(viewModel.deleteComposer),
                        upstream.ofType(EsubListIntent.ClickDraft::class.java).compose(viewModel.clickDraftComposer),
                        upstream.ofType(EsubListIntent.ClickNotCompleted::class.java).compose(viewModel.clickNotCompletedComposer),
                    )
                )
            }
        }
    }
}
