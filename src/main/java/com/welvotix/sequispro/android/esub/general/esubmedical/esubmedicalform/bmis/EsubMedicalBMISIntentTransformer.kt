/*
 * Splits the single intent stream by type, sends each type to its matching composer on the view
 * model, and merges the three state streams back into one. Because merge interleaves, states reach
 * the fragment in the order they are emitted, not grouped by intent. It takes the Impl class
 * because it reads that class's composer fields.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalBMISIntentTransformer(
    private val viewModel: EsubMedicalBMISViewModelImpl,
) : ObservableTransformer<EsubMedicalBMISIntent, EsubMedicalBMISState> {

    override fun apply(upstream: Observable<EsubMedicalBMISIntent>): ObservableSource<EsubMedicalBMISState> {
        return Observable.merge(listOf(
            upstream.ofType(EsubMedicalBMISIntent.Init::class.java).compose(viewModel.initComposer),
            upstream.ofType(EsubMedicalBMISIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
            upstream.ofType(EsubMedicalBMISIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer),
        ))
    }
}
