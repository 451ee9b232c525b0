/*
 * Turns the stream of intents into a stream of results, with the index choosing how. Indexes 0 to
 * 2 pass every intent through one mapper. Any other index, negatives included, splits intents by
 * type and merges the streams the view model composes for each type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IndexedComposer(
    private val viewModel: EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl,
    private val index: Int,
): ObservableTransformer<EsubSOFIInsuredMedicalPhysicalCheckIntent, Any> {
    override fun apply(upstream: Observable<EsubSOFIInsuredMedicalPhysicalCheckIntent>): ObservableSource<Any> {
        return when(index) {
            // The mapper gets every intent, whatever its type, and is given the view model to work
            // with.
            0 -> upstream.map<Any>(InitMapper(viewModel))
            1 -> upstream.map<Any>(ClickSaveMapper(viewModel))
            2 -> upstream.map<Any>(OnFieldContentChangeMapper(viewModel))
            else -> {
                // Route each intent type to its own composer and merge the resulting streams
                val initCombine = upstream.ofType(EsubSOFIInsuredMedicalPhysicalCheckIntent.Init::class.java)
                    .compose(viewModel.initComposer)

                val onFieldContentChangeCombine = upstream.ofType(EsubSOFIInsuredMedicalPhysicalCheckIntent.OnFieldContentChange::class.java)
                    .compose(viewModel.onFieldContentChangeComposer)

                val clickSaveCombine = upstream.ofType(EsubSOFIInsuredMedicalPhysicalCheckIntent.ClickSave::class.java)
                    .compose(viewModel.clickSaveComposer)

                // Merge emits each branch's results as they arrive. If any branch fails,
                // ErrorMapper turns the error into one last value and the stream then completes.
                Observable.merge(listOf(initCombine, onFieldContentChangeCombine, clickSaveCombine))
                    .onErrorReturn(ErrorMapper())
            }
        }
    }
}
