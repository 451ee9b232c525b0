/*
 * Splits the intent stream by type, passes each part through the matching composer on the view
 * model, and merges the results into one stream of state lists.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalWomenOnlyIntentTransformer(
    private val viewModel: EsubMedicalWomenOnlyViewModelImpl,
) : ObservableTransformer<EsubMedicalWomenOnlyIntent, List<EsubMedicalWomenOnlyState>> {
    override fun apply(upstream: Observable<EsubMedicalWomenOnlyIntent>): ObservableSource<List<EsubMedicalWomenOnlyState>> {
        // ofType filters by class, so each intent reaches exactly one composer. Adding an intent
        // subclass without a matching entry here means that intent is silently dropped.
        val intentFlatmap = listOf<Observable<out List<EsubMedicalWomenOnlyState>>>(
            upstream.ofType(EsubMedicalWomenOnlyIntent.Init::class.java)
                .compose(viewModel.initComposer),
            upstream.ofType(EsubMedicalWomenOnlyIntent.OnFieldContentChange::class.java)
                .compose(viewModel.onFieldContentChangeComposer),
            upstream.ofType(EsubMedicalWomenOnlyIntent.ClickSave::class.java)
                .compose(viewModel.clickSaveComposer),
        )

        // merge emits results as each composer produces them, so states from different intents can
        // interleave.
        return Observable.merge(intentFlatmap)
    }
}
