/*
 * Connects high-risk activity intents to their handlers as an Rx transformer. With type 0, 1 or 2,
 * each upstream item is cast to an intent and passed to a newly created ClickSave, field-change or
 * Init function object, and the returned iterable is emitted item by item. Any other type splits
 * the stream by intent class and merges the three composed streams back into one.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class HighRiskActivityIntentTransformer(
    private val viewModel: EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl,
    private val type: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // In the merge branch, ofType drops an item that matches none of the three intent classes.
        // In branches 0 to 2, such an item makes the cast throw.
        return when (type) {
            0 -> upstream.flatMapIterable<Any> { ClickSaveFunction(viewModel).apply(it as EsubSOFIInsuredMedicalHighRiskActivityIntent) }
            1 -> upstream.flatMapIterable<Any> { OnFieldContentChangeFunction(viewModel).apply(it as EsubSOFIInsuredMedicalHighRiskActivityIntent) }
            2 -> upstream.flatMapIterable<Any> { InitFunction(viewModel).apply(it as EsubSOFIInsuredMedicalHighRiskActivityIntent) }
            else ->
                // Routes each intent type to its own composer
                Observable.merge(
                    listOf(
                        upstream.ofType(EsubSOFIInsuredMedicalHighRiskActivityIntent.Init::class.java).compose(viewModel.kind2Transformer),
                        upstream.ofType(EsubSOFIInsuredMedicalHighRiskActivityIntent.OnFieldContentChange::class.java).compose(viewModel.kind1Transformer),
                        upstream.ofType(EsubSOFIInsuredMedicalHighRiskActivityIntent.ClickSave::class.java).compose(viewModel.kind0Transformer),
                    )
                )
        }
    }
}
