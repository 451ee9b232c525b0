/*
 * Routes a stream of SIProductInfo intents to the code that turns them into results, choosing the
 * route from the kind passed at construction. Kinds 0 to 6 each apply one function to every item.
 * Kinds 0 and 5 use flatMap, so their functions return an inner source that is flattened; the
 * others use map and return one value per intent. Any other kind builds a merged stream in which
 * each intent subtype is picked out with ofType and passed through a transformer held on the view
 * model.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IntentComposerTransformer(
    private val viewModel: SIProductInfoViewModelImpl,
    private val kind: Int
) : ObservableTransformer<SIProductInfoIntent, Any> {

    override fun apply(intent: Observable<SIProductInfoIntent>): ObservableSource<Any> {
        // The out-of-range test comes first, so the else branch is reached only for kind 6; for
        // example, kind 7 or -1 takes the merge path.
        return when (kind) {
            // Any kind outside 0..6 splits the intents by type and merges all composers
            !in 0..6 -> {
                // Merge interleaves the eight filtered streams as they emit, so output order
                // follows arrival order, not the order of this list.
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

            0 -> {
                intent.flatMap(
                    ClickContinueComposerFunction(viewModel = viewModel)
                )
            }

            1 -> {
                intent.map(
                    ClickBackMapper(viewModel)
                )
            }

            2 -> {
                intent.map(
                    OnCreateEditRiderFunction(viewModel = viewModel)
                )
            }

            3 -> {
                intent.map(
                    OnCreateEditInvestmentFundFunction(viewModel = viewModel)
                )
            }

            4 -> {
                intent.map(
                    OnFieldContentChangeFunction(viewModel = viewModel)
                )
            }

            5 -> {
                intent.flatMap(
                    SIProductInfoInitFunction(viewModel = viewModel)
                )
            }

            else -> {
                intent.map(
                    ClickInvestmentFundComposerFunction(viewModel = viewModel)
                )
            }
        }
    }
}
