package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class HighRiskActivityIntentTransformer(
    private val viewModel: EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl,
    private val type: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Types 0 to 2 each apply a single composer. Any other type splits intents by class, so
        // intents of any other class are dropped.
        return when (type) {
            0 -> upstream.j(`EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl$clickSaveComposer$1$1`(viewModel))
            1 -> upstream.j(`EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl$onFieldContentChangeComposer$1$1`(viewModel))
            2 -> upstream.j(`EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl$initComposer$1$1`(viewModel))
            else ->
                // Routes each intent type to its own composer
                Observable.merge(
                    listOf(
                        upstream.ofType(EsubSOFIInsuredMedicalHighRiskActivityIntent.Init::class.java).compose(viewModel.initComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalHighRiskActivityIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubSOFIInsuredMedicalHighRiskActivityIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer),
                    )
                )
        }
    }
}
