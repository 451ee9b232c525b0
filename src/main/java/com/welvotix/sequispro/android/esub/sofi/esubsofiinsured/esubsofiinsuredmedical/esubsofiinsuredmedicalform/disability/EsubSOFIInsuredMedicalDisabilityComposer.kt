/*
 * Converts a stream of disability-form intents into a single stream of results for the view model.
 * The constructor's kind decides whether one function is flat-mapped over every intent, or the
 * stream is split by intent type and handed to the view model's three composers. Those per-type
 * outputs are then merged back together.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class EsubSOFIInsuredMedicalDisabilityComposer(
    private val viewModel: EsubSOFIInsuredMedicalDisabilityViewModelImpl,
    private val kind: Int
) : ObservableTransformer<EsubSOFIInsuredMedicalDisabilityIntent, Any> {

    // kind 0, 1 and 2 each handle one intent type; any other kind routes every intent to its composer
    override fun apply(upstream: Observable<EsubSOFIInsuredMedicalDisabilityIntent>): Observable<Any> {
        // In the fallback branch, each ofType filter subscribes to upstream on its own. The
        // identity flatMap with Int.MAX_VALUE concurrency merges all three composers at once, so
        // no intent type has to wait for another.
        return when (kind) {
            // With flatMap, each intent gets its own inner observable, and results from different
            // intents can interleave.
            2 -> upstream.flatMap(
                InitFunction(viewModel)
            )
            1 -> upstream.flatMap(
                FieldContentChangeFunction(viewModel)
            )
            0 -> upstream.flatMap(
                ClickSaveFunction(viewModel)
            )
            else ->
                Observable.fromIterable(
                    listOf(
                        upstream.ofType(EsubSOFIInsuredMedicalDisabilityIntent.Init::class.java).compose(viewModel.initComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalDisabilityIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalDisabilityIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
                    )
                ).flatMap(
                    Functions.identity(),
                    Int.MAX_VALUE
                )
        }
    }
}
