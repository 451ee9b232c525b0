package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * The index picks the behaviour: 0, 1 and 2 wrap a single view model composer each. Every other
 * value, including negatives, builds the combined stream.
 */
class IndexedComposer(
    private val viewModel: EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl,
    private val index: Int,
): ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when(index) {
            0 -> upstream.j(`EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl$clickSaveComposer$1$1`(viewModel))
            1 -> upstream.j(`EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl$onFieldContentChangeComposer$1$1`(viewModel))
            2 -> upstream.j(`EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl$initComposer$1$1`(viewModel))
            else -> {
                // Route each intent type to its own composer and merge the resulting streams
                val initCombine = upstream.m(EsubSOFIInsuredMedicalPhysicalCheckIntent.Init::class.java)
                    .b(viewModel.initComposer)

                val onFieldContentChangeCombine = upstream.m(EsubSOFIInsuredMedicalPhysicalCheckIntent.OnFieldContentChange::class.java)
                    .b(viewModel.onFieldContentChangeComposer)

                val clickSaveCombine = upstream.m(EsubSOFIInsuredMedicalPhysicalCheckIntent.ClickSave::class.java)
                    .b(viewModel.clickSaveComposer)

                // All three typed streams are put into one list, so Init, OnFieldContentChange and
                // ClickSave results come out of a single observable.
                Observable.h(listOf(initCombine, onFieldContentChangeCombine, clickSaveCombine))
                    .f(Functions.a, Int.MAX_VALUE)
            }
        }
    }
}
