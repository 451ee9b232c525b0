/*
 * Turns a stream of doctor-form intents into a stream of form states, with the constructor's mode
 * choosing how. Modes 0, 1 and 2 each hand the whole upstream to one dedicated composer built on
 * the same view model. Any other mode splits the stream by intent type and uses the three
 * composers that the view model holds.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class EsubSOFIInsuredMedicalDoctorComposer(
    private val viewModel: EsubSOFIInsuredMedicalDoctorViewModelImpl,
    private val mode: Int
) : ObservableTransformer<EsubSOFIInsuredMedicalDoctorIntent, EsubSOFIInsuredMedicalDoctorState> {
    override fun apply(upstream: Observable<EsubSOFIInsuredMedicalDoctorIntent>): ObservableSource<EsubSOFIInsuredMedicalDoctorState> {
        // Only 0, 1 and 2 get their own branch, so a mode of 3 or a negative mode falls through to
        // the else branch.
        return when (mode) {
            0 -> {
                upstream.j(ClickSaveComposer(viewModel))
            }
            1 -> {
                upstream.j(OnFieldContentChangeComposer(viewModel))
            }
            2 -> {
                upstream.j(InitComposer(viewModel))
            }
            else -> {
                // Route each intent type through its own composer and merge the resulting states
                val init = upstream.m(EsubSOFIInsuredMedicalDoctorIntent.Init::class.java).b(viewModel.initComposer)
                val onFieldContentChange = upstream.m(EsubSOFIInsuredMedicalDoctorIntent.OnFieldContentChange::class.java).b(viewModel.onFieldContentChangeComposer)
                val clickSave = upstream.m(EsubSOFIInsuredMedicalDoctorIntent.ClickSave::class.java).b(viewModel.clickSaveComposer)
                Observable.h(listOf(init,onFieldContentChange,clickSave)).f(Functions.a,Int.MAX_VALUE)
            }
        }
    }
}
