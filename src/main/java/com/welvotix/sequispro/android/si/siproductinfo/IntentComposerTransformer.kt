package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Builds the processing chain for an intent stream. Kind picks either the combined router or one
 * per-intent function.
 */
class IntentComposerTransformer(
    private val viewModel: SIProductInfoViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(intent: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            // Any kind outside 0..6 splits the intents by type and merges all composers
            !in 0..6 -> {
                // Each listed intent type is filtered out and sent through one view-model
                // composer, so types not listed here are dropped.
                Observable.merge(
                    listOf(
                        intent.ofType(SIProductInfoIntent.Init::class.java).compose(
                            viewModel.errorAction
                        ),
                        intent.ofType(SIProductInfoIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.backAction),
                        intent.ofType(SIProductInfoIntent.ClickContinue::class.java)
                            .compose(viewModel.initAction),
                        intent.ofType(SIProductInfoIntent.ClickRider::class.java)
                            .compose(viewModel.initLoader),
                        intent.ofType(SIProductInfoIntent.OnCreateEditRider::class.java)
                            .compose(viewModel.saveAction),
                        intent.ofType(SIProductInfoIntent.ClickBack::class.java)
                            .compose(viewModel.loadAction),
                        intent.ofType(SIProductInfoIntent.ClickInvestmentFund::class.java)
                            .compose(viewModel.riderAction),
                        intent.ofType(SIProductInfoIntent.OnCreateEditInvestmentFund::class.java)
                            .compose(viewModel.continueAction)
                    )
                )
            }

            // flatMap needs these functions to return an ObservableSource for each intent.
            0 -> {
                intent.flatMap(
                    ClickContinueFunction(viewModel = viewModel)
                )
            }

            1 -> {
                intent.j(
                    ClickBackFunction(viewModel = viewModel)
                )
            }

            2 -> {
                // The shown functions cast their input to one intent type, so the stream for each
                // kind must carry only that type.
                intent.j(
                    OnCreateEditRiderFunction(viewModel = viewModel)
                )
            }

            3 -> {
                intent.j(
                    OnCreateEditInvestmentFundFunction(viewModel = viewModel)
                )
            }

            4 -> {
                intent.j(
                    OnFieldContentChangeFunction(viewModel = viewModel)
                )
            }

            5 -> {
                intent.flatMap(
                    InitFunction(viewModel = viewModel)
                )
            }

            else -> {
                // Only kind 6 reaches here, because values outside 0..6 are handled first.
                intent.j(
                    ClickInvestmentFundFunction(viewModel = viewModel)
                )
            }
        }
    }
}
