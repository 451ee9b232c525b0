/*
 * Builds one of four Observable pipelines for the diagnose-disease view model, picked by kind.
 * Kinds 0 to 2 each hand the upstream to j together with one of the view model's transformers, for
 * click save, field change and init. Any other kind splits the intent stream by type with ofType
 * and runs each part through its matching composer on the view model. It then passes the three
 * results to Observable.h and then f.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class DiagnoseDiseaseTransformer(
    private val viewModel: EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl,
    private val kind: Int,
): ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when(kind) {
            0 -> upstream.j(viewModel.ClickSaveTransformer())
            1 -> upstream.j(viewModel.FieldContentChangeTransformer())
            2 -> upstream.j(viewModel.InitTransformer())
            else -> {
                // Intents of any type other than Init, OnFieldContentChange and ClickSave match
                // none of the three ofType filters and are dropped here.
                Observable.h(
                    listOf(
                        upstream.ofType(EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer),
                    )
                )
                    .f(Functions.a, Int.MAX_VALUE)
            }
        }
    }
}
