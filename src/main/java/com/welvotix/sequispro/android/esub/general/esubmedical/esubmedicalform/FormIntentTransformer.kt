/*
 * Turns medical form intents into results for the view model. Kind picks one composer, or by
 * default each intent type goes to the view model's matching composer and their outputs are
 * merged.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind selects the composer: 0 click back, 1 current form verified, 2 init, otherwise all intents merged
class FormIntentTransformer(
    private val viewModel: EsubMedicalFormViewModelImpl,
    private val kind: Int
) : ObservableTransformer<EsubMedicalFormIntent, EsubMedicalFormIntentResult> {
    override fun apply(upstream: Observable<EsubMedicalFormIntent>): ObservableSource<EsubMedicalFormIntentResult> {
        return when (kind) {
            0 -> {
                // Exactly one result per click-back intent.
                upstream.map(ClickBackComposer(viewModel))
            }
            1 -> {
                // flatMap is used because this composer returns a stream per intent, which may
                // emit zero or more results.
                upstream.flatMap(CurrentFormVerifiedComposer(viewModel))
            }
            2 -> {
                upstream.map(InitComposer(viewModel))
            }
            else -> {
                // ofType splits the upstream by intent class, so intents of any other type produce
                // no result. The merged output interleaves results as they arrive, not grouped by
                // source.
                arrayOf<Observable<out EsubMedicalFormIntentResult>>(
                    upstream.ofType(EsubMedicalFormIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    upstream.ofType(EsubMedicalFormIntent.CurrentFormVerified::class.java)
                        .compose(viewModel.currentFormVerifiedComposer),
                    upstream.ofType(EsubMedicalFormIntent.ClickBack::class.java)
                        .compose(viewModel.clickBackComposer)
                )
                    .asIterable()
                    .let(Observable::merge)
            }
        }
    }

}
