/*
 * Reactive transformer whose mode is fixed by the type given to its constructor. In the state mode
 * it splits incoming intents by class and sends each to the view model's matching transformer,
 * then merges the results. In the click-save and init modes it runs the matching composer
 * function.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ViewModelIntentTransformer(
    val viewModel: EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl,
    val type: Int
) : ObservableTransformer<Any, EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {
    /**
     * Any type other than 0 or 1 takes the merge branch, not only TYPE_STATE.
     */
    companion object {
        const val TYPE_STATE = 2
        const val TYPE_CLICK_SAVE = 0
        const val TYPE_INIT = 1
    }

    override fun apply(observable: Observable<Any>): ObservableSource<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {
        return when (type) {
            TYPE_CLICK_SAVE -> {
                // flatMapIterable emits each state in the returned list in order; an empty list
                // emits nothing.
                observable.flatMapIterable(ClickSaveComposerFunction(viewModel))
            }
            TYPE_INIT -> {
                observable.flatMapIterable(InitComposerFunction(viewModel))
            }
            else -> {
                // Route each intent type to its own transformer and merge the resulting states
                Observable.merge(
                    listOf(
                        observable.ofType(EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.Init::class.java)
                            .compose(viewModel.initTransformer),
                        observable.ofType(EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.fieldChangeTransformer),
                        observable.ofType(EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveTransformer),
                    )
                )
            }
        }
    }
}
