/*
 * Builds the rider view model's pipeline from intents to states, chosen by kind, where each intent
 * yields a list of SICreateEditRiderState. Kinds 0, 1 and 2 flatMap every intent through the Init,
 * field-change or save function built around viewModel. There is no limit on how many run at once,
 * so lists from overlapping intents can interleave.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider


import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class SICreateEditRiderIntentTransformer(
    val viewModel: SICreateEditRiderViewModelImpl,
    val kind: Int
) : ObservableTransformer<SICreateEditRiderIntent, List<SICreateEditRiderState>> {

    override fun apply(upstream: Observable<SICreateEditRiderIntent>): ObservableSource<List<SICreateEditRiderState>> {
        return when (kind) {
            0 -> upstream.flatMap(InitComposerFunction(viewModel), Int.MAX_VALUE)
            1 -> upstream.flatMap(FieldContentChangeFunction(viewModel), Int.MAX_VALUE)
            2 -> upstream.flatMap(ClickSaveComposerFunction(viewModel), Int.MAX_VALUE)
            // Routes each intent type to its composer and merges the results
            else -> Observable.fromIterable(listOf(
                upstream.ofType(SICreateEditRiderIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(SICreateEditRiderIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                upstream.ofType(SICreateEditRiderIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
            )).flatMap(Functions.identity(), Int.MAX_VALUE)
        }
    }
}
