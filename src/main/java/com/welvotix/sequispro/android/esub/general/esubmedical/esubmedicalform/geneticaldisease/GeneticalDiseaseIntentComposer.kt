/*
 * Turns a stream of genetical disease intents into a stream of results, with the integer type
 * choosing the pipeline. Types 0, 1 and 2 map every intent through one mapper built from the view
 * model, and any other type splits the stream by intent subtype.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class GeneticalDiseaseIntentComposer(
    val viewModel: EsubMedicalGeneticalDiseaseViewModelImpl,
    val type: Int
) : ObservableTransformer<EsubMedicalGeneticalDiseaseIntent, Any> {

    /**
     * In the merge branch, ofType drops any intent that is not Init, OnFieldContentChange or
     * ClickSave. Merge interleaves the output of the three composers as it arrives, with no fixed
     * order between them.
     */
    override fun apply(observable: Observable<EsubMedicalGeneticalDiseaseIntent>): ObservableSource<Any> {
            return when (type) {
            0 -> observable.map(ClickSaveMapper(viewModel))
            1 -> observable.map(OnFieldContentChangeMapper(viewModel))
            2 -> observable.map(InitMapper(viewModel))
            // Routes each intent type to its own composer and merges the results
            else -> Observable.merge(listOf(
                observable.ofType(EsubMedicalGeneticalDiseaseIntent.Init::class.java).compose(viewModel.initComposer),
                observable.ofType(EsubMedicalGeneticalDiseaseIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                observable.ofType(EsubMedicalGeneticalDiseaseIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
            ))
        }
    }
}
