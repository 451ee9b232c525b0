/*
 * Routes an intent stream by kind. Kinds 0, 1 and 2 each wrap viewModel in the save, field-change
 * or init class and pass it to upstream.j. Any other kind splits the stream by intent class, runs
 * each part through viewModel's matching composer and merges the outputs.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * kind is fixed at construction, so one instance always takes the same route.
 */
class DiagnoseDiseaseComposer(val viewModel: EsubMedicalDiagnoseDiseaseViewModelImpl, val kind: Int) : ObservableTransformer<Any?, Any?> {
    override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
        // In the merged route an intent of any other class is dropped. flatMap with Int.MAX_VALUE
        // concurrency keeps all three branches subscribed at once, so their results interleave in
        // the order they arrive.
        when (kind) {
            0 -> return upstream.j(`EsubMedicalDiagnoseDiseaseViewModelImpl$clickSaveComposer$1$1`(viewModel))
            1 -> return upstream.j(`EsubMedicalDiagnoseDiseaseViewModelImpl$onFieldContentChangeComposer$1$1`(viewModel))
            2 -> return upstream.j(`EsubMedicalDiagnoseDiseaseViewModelImpl$initComposer$1$1`(viewModel))
            else -> {
                // Routes each intent type through its own composer and merges the results
                return Observable.fromIterable(
                    listOf<Observable<Any?>>(
                        upstream.ofType(
                            EsubMedicalDiagnoseDiseaseIntent.Init::class.java
                        ).compose(viewModel.initComposer),
                        upstream.ofType(
                            EsubMedicalDiagnoseDiseaseIntent.OnFieldContentChange::class.java
                        ).compose(
                            viewModel.onFieldContentChangeComposer
                        ),
                        upstream.ofType(
                            EsubMedicalDiagnoseDiseaseIntent.ClickSave::class.java
                        ).compose(viewModel.clickSaveComposer)
                    )
                ).flatMap(Functions.identity(), Int.MAX_VALUE)
            }
        }
    }
}
