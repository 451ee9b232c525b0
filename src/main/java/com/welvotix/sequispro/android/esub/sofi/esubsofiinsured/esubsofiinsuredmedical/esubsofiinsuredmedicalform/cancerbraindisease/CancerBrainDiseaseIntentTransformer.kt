/*
 * Acts as an RxJava ObservableTransformer whose behaviour is chosen by switching_field. Values 0,
 * 1 and 2 pass each upstream item through the ClickSave, OnFieldContentChange or Init composer,
 * each built around the view model. Any other value splits the intent stream by class and routes
 * each part through the matching view model function. The three resulting streams are then merged
 * into one output.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// switching_field selects which composer this instance implements; the default merges all intents
class CancerBrainDiseaseIntentTransformer(
    private val viewModel: EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl,
    private val switching_field: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(observable: Observable<Any>): ObservableSource<Any> {
        // In the merge branch, ofType drops any item that is not one of the three intent classes,
        // and outputs interleave in whatever order the branches emit.
        return when (switching_field) {
            0 -> {
                // A new composer is built on every apply call, so each composed stream gets its
                // own instance.
                val clickSaveComposer = ClickSaveComposer(viewModel)
                // flatMap subscribes to each inner stream as it arrives, so results from
                // overlapping intents can interleave rather than stay in input order.
                observable.flatMap(clickSaveComposer)
            }
            1 -> {
                val onFieldContentChangeComposer = OnFieldContentChangeComposer(viewModel)
                observable.flatMap(onFieldContentChangeComposer)
            }
            2 -> {
                val initComposer = InitComposer(viewModel)
                observable.flatMap(initComposer)
            }
            else -> Observable.merge(
                listOf(
                    observable.ofType(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.Init::class.java).compose(viewModel.initFunction),
                    observable.ofType(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeFunction),
                    observable.ofType(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.ClickSave::class.java).compose(viewModel.clickSaveFunction)
                )
            )
        }
    }
}
