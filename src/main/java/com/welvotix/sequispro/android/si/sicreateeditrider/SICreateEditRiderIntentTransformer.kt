package com.welvotix.sequispro.android.si.sicreateeditrider

import collections.ArrayUtils2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Kinds 0 to 2 each apply one composer built around viewModel. Any other kind combines the Init,
 * OnFieldContentChange and ClickSave routes.
 */
class SICreateEditRiderIntentTransformer(
    val viewModel: SICreateEditRiderViewModelImpl,
    val kind: Int
) : ObservableTransformer<SICreateEditRiderIntent, SICreateEditRiderState> {

    override fun apply(upstream: Observable<SICreateEditRiderIntent>): ObservableSource<SICreateEditRiderState> {
        // The kind numbering does not follow the declaration order of the intents: kind 0 is
        // ClickSave and kind 2 is Init.
        return when (kind) {
            0 -> upstream.f(SICreateEditRiderViewModelImplClickSaveComposer(viewModel), Int.MAX_VALUE)
            1 -> upstream.f(SICreateEditRiderViewModelImplOnFieldContentChangeComposer(viewModel), Int.MAX_VALUE)
            2 -> upstream.f(SICreateEditRiderViewModelImplInitComposer(viewModel), Int.MAX_VALUE)
            // Routes each intent type to its composer and merges the results
            else -> Observable.h(ArrayUtils2.toList(
                upstream.m(SICreateEditRiderIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.m(SICreateEditRiderIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                upstream.m(SICreateEditRiderIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
            )).f(Functions.identity(), Int.MAX_VALUE)
        }
    }
}
