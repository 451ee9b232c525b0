/*
 * Routes screen intents to functions that turn each intent into outgoing items, picked by
 * composerId. Each numbered branch wraps one function built with the shared view model. The
 * fallback branch splits one intent stream by class, feeds each part to the matching composer
 * property on the view model, and merges the six results back into a single output.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// composerId picks which of the view model's composers this instance implements;
// any other id merges every intent type into its own composer.
class EsubInsuranceInfoAppliedIntentComposer(
    private val viewModel: EsubInsuranceInfoAppliedViewModelImpl,
    private val composerId: Int
) : ObservableTransformer<EsubInsuranceInfoAppliedIntent, Any> {

    /**
     * Each intent maps to its list of states at once; only the save runs a request, whose states
     * follow it.
     */
    override fun apply(upstream: Observable<EsubInsuranceInfoAppliedIntent>): ObservableSource<Any> {
        // The numbered branches do no type filtering themselves: map or flatMap sees every intent
        // that reaches this transformer. The fallback branch narrows by class with ofType before
        // composing.
        return when (composerId) {
            5 -> {
                upstream.map(
                    EsubInsuranceInfoAppliedInitComposerFunction(viewModel)
                )
            }

            4 -> {
                // Passing Int.MAX_VALUE removes the concurrency limit. Two saves clicked in quick
                // succession run at the same time, and their items can interleave.
                upstream.flatMap(
                    EsubInsuranceInfoAppliedClickSaveComposerFunction(viewModel),
                    Int.MAX_VALUE
                )
            }
            0 -> {
                upstream.map(
                    EsubInsuranceInfoAppliedClickAddComposerFunction(viewModel)
                )
            }
            1 -> {
                upstream.map(
                    EsubInsuranceInfoAppliedClickEditComposerFunction(viewModel)
                )
            }
            3 -> {
                upstream.map(
                    EsubInsuranceInfoAppliedClickDeleteComposerFunction(viewModel)
                )
            }
            2 -> {
                upstream.map(
                    EsubInsuranceInfoAppliedFinishAddEditComposerFunction(viewModel)
                )
            }
            else -> {
                // Each ofType call forwards only instances of that intent class. The intent stream
                // is therefore subscribed once per entry, six times in all.
                val listStreams: List<Observable<Any>> = listOf(
                    upstream.ofType(EsubInsuranceInfoAppliedIntent.Init::class.java).compose(viewModel.initComposer),
                    upstream.ofType(EsubInsuranceInfoAppliedIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer),
                    upstream.ofType(EsubInsuranceInfoAppliedIntent.ClickAdd::class.java).compose(viewModel.clickAddComposer),
                    upstream.ofType(EsubInsuranceInfoAppliedIntent.ClickEdit::class.java).compose(viewModel.clickEditComposer),
                    upstream.ofType(EsubInsuranceInfoAppliedIntent.ClickDelete::class.java).compose(viewModel.clickDeleteComposer),
                    upstream.ofType(EsubInsuranceInfoAppliedIntent.FinishAddEdit::class.java).compose(viewModel.finishAddEditComposer)
                )
                // Merge emits items from all six streams in the order they arrive. It fails as
                // soon as any one of them fails.
                return Observable.merge(listStreams)
            }

        }


    }
}
