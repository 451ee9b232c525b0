/*
 * Routes a stream of disability-form intents to the composer that base selects, and turns each
 * intent into state emissions with flatMap.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// base selects the stream: 0 click save, 1 field change, 2 init, otherwise all intents merged
class ComposerFunction(
        private val viewModel: EsubMedicalDisabilityViewModelImpl,
        private val base: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (base) {
            2 -> {
                upstream.flatMap(InitComposer(viewModel))
            }
            0 -> {
                upstream.flatMap(ClickSaveComposer(viewModel))
            }
            1 -> {
                upstream.flatMap(OnFieldContentChangeComposer(viewModel))
            }
            else -> {
                // Splits the stream by intent class, so each composer only receives the type it
                // casts to, and intents of any other class are dropped. The view model's composers
                // are read when apply runs, not when this object is built.
                Observable.merge(listOf(
                        upstream.ofType<EsubMedicalDisabilityIntent.Init>(EsubMedicalDisabilityIntent.Init::class.java).compose(viewModel.initComposer),
                        upstream.ofType<EsubMedicalDisabilityIntent.OnFieldContentChange>(EsubMedicalDisabilityIntent.OnFieldContentChange::class.java).compose(viewModel.fieldChangeComposer),
                        upstream.ofType<EsubMedicalDisabilityIntent.ClickSave>(EsubMedicalDisabilityIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
                ))
            }
        }
    }
}
