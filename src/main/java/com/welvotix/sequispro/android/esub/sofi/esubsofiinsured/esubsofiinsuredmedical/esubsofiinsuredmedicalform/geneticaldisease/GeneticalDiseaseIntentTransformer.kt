/*
 * Turns a stream of genetical-disease intents into results for the view model, with the branch
 * picked by transformerType. Types 0, 1 and 2 map every item through a new ClickSave,
 * OnFieldContentChange or Init function object bound to the view model. Any other type splits the
 * stream by intent class, sends each class through one of the view model's composers and merges
 * the outputs back into one stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class GeneticalDiseaseIntentTransformer(
    val viewModel: EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl,
    val transformerType: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(up: Observable<Any>): ObservableSource<Any> {
        return when (transformerType) {
            0 -> {
                // Every item is cast to the intent type, so any other value makes the stream fail
                // with a ClassCastException.
                up.map { ClickSaveFunction(viewModel).apply(it as EsubSOFIInsuredMedicalGeneticalDiseaseIntent) }
            }

            1 -> {
                up.map { OnFieldContentChangeFunction(viewModel).apply(it as EsubSOFIInsuredMedicalGeneticalDiseaseIntent) }
            }

            2 -> {
                up.map { InitFunction(viewModel).apply(it as EsubSOFIInsuredMedicalGeneticalDiseaseIntent) }
            }

            else -> {
                // ofType drops intents of any other class, and merge ends only after all three
                // branches complete.
                Observable.merge(
                    listOf(
                        up.ofType(EsubSOFIInsuredMedicalGeneticalDiseaseIntent.Init::class.java)
                            .compose(viewModel.errorComposer),
                        up.ofType(EsubSOFIInsuredMedicalGeneticalDiseaseIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.initComposer),
                        up.ofType(EsubSOFIInsuredMedicalGeneticalDiseaseIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer),
                    )
                )
            }
        }
    }


}
