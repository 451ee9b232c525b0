package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import S8.o_2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Type picks the wiring: 0, 1 and 2 wrap the whole stream in one composer (save, field change,
 * init); any other value splits the stream by intent subclass.
 */
class GeneticalDiseaseIntentComposer(
    val viewModel: EsubMedicalGeneticalDiseaseViewModelImpl,
    val type: Int
) : ObservableTransformer<EsubMedicalGeneticalDiseaseIntent, Object> {

    override fun apply(observable: Observable<EsubMedicalGeneticalDiseaseIntent>): ObservableSource<Object> {
            return when (type) {
            0 -> observable.j(ClickSaveComposer(viewModel))
            1 -> observable.j(OnFieldContentChangeComposer(viewModel))
            2 -> observable.j(InitComposer(viewModel))
            // Routes each intent type to its own composer and merges the results
            else -> Observable.h(o_2.W(arrayOf(
                observable.m(EsubMedicalGeneticalDiseaseIntent.Init::class.java).b(viewModel.initComposer),
                observable.m(EsubMedicalGeneticalDiseaseIntent.OnFieldContentChange::class.java).b(viewModel.onFieldContentChangeComposer),
                observable.m(EsubMedicalGeneticalDiseaseIntent.ClickSave::class.java).b(viewModel.clickSaveComposer)
            ))).f(Functions.a, Integer.MAX_VALUE)
        }
    }
}
