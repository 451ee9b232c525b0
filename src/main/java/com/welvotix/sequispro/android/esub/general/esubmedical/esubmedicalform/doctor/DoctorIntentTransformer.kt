/*
 * Supplies the doctor view model's intent-to-state stream transformation, with caseIndex choosing
 * which one applies. Indexes 0 to 2 hand the upstream to the save, field-change and init composer
 * classes built on the view model. Every other index routes each intent type through its own
 * composer on the view model and merges the results into one stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// One transformer class for several composers; caseIndex picks which one is applied.
class DoctorIntentTransformer(
    val viewModel: EsubMedicalDoctorViewModelImpl,
    val caseIndex: Int
): ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
        when (caseIndex) {
            0 -> upstream.j(`EsubMedicalDoctorViewModelImpl$clickSaveComposer$1$1`<Any>(viewModel))
            1 -> upstream.j(`EsubMedicalDoctorViewModelImpl$onFieldContentChangeComposer$1$1`<Any>(viewModel))
            2 -> upstream.j(`EsubMedicalDoctorViewModelImpl$initComposer$1$1`<Any>(viewModel))
            else -> Observable.merge(listOf(
                upstream.ofType(EsubMedicalDoctorIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(EsubMedicalDoctorIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                upstream.ofType(EsubMedicalDoctorIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
            ))
        }
}
