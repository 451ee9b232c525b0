/*
 * Turns a stream of intents into results, with the integer mode choosing the pipeline. Mode 0 or 1
 * maps every item through one mapper built from the view model. Any other mode splits the stream
 * by intent subtype, runs each part through the matching composer held by the view model, and
 * merges the outputs.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredMedicalConditionComposer constructor(
    private val viewModel: EsubSOFIInsuredMedicalConditionViewModelImpl,
    private val mode: Int
) : ObservableTransformer<Any, Any> {

    companion object {
        /**
         * These are the only two special mode values; any other number selects the merged routing
         * branch.
         */
        private const val CLICK_SAVE = 0
        private const val INIT = 1
    }

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Only the merged branch handles errors: onErrorReturn turns the first error into one
        // mapped item and then ends the stream, so intents arriving after that are dropped.
        return when (mode) {
            CLICK_SAVE -> {
                // A new mapper is built for each item; an item that is not an intent fails the
                // cast, and that error reaches the subscriber uncaught.
                upstream.map { ClickSaveMapper(viewModel).apply(it as EsubSOFIInsuredMedicalConditionIntent) }
            }
            INIT -> {
                upstream.map { InitMapper(viewModel).apply(it as EsubSOFIInsuredMedicalConditionIntent) }
            }
            else -> {
                // Route each intent type through its own composer and merge the results.
                Observable.merge(
                    listOf(
                        upstream.ofType(EsubSOFIInsuredMedicalConditionIntent.Init::class.java)
                            .cast(Any::class.java).compose(viewModel.initComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalConditionIntent.OnFieldContentChange::class.java)
                            .cast(Any::class.java).compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalConditionIntent.ClickSave::class.java)
                            .cast(Any::class.java).compose(viewModel.clickSaveComposer)
                    )
                ).onErrorReturn { ErrorMapper().apply(it) }
            }
        }
    }
}
