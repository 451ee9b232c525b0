/*
 * Turns a stream of medical form intents into a stream of form states for the view model passed
 * in. The index fixed at construction picks one of four pipelines. Three wrap a single composer
 * built from the view model. The fallback splits the upstream by intent class and runs each part
 * through the matching composer property of the view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// index selects the composer: 0 click back, 1 current form verified, 2 init, otherwise the combined intent processor
internal class ComposerFunction(
    private val viewModel: EsubSOFIInsuredMedicalFormViewModelImpl,
    private val index: Int
) : ObservableTransformer<EsubSOFIInsuredMedicalFormIntent, EsubSOFIInsuredMedicalFormState> {

    /**
     * In the fallback, m gets each intent class in turn and the three results go into one list for
     * Observable.h; Functions.IDENTITY, passed to f, maps each inner stream to itself.
     */
    override fun apply(upStream: Observable<EsubSOFIInsuredMedicalFormIntent>): ObservableSource<EsubSOFIInsuredMedicalFormState> =
        when (index) {
            0 -> {
                upStream.j(
                    ClickBackComposer(
                        viewModel
                    )
                )
            }
            // Unlike the 0 and 2 branches, which call j, this one calls f and also passes
            // Int.MAX_VALUE.
            1 -> {
                upStream.f(
                    CurrentFormVerifiedComposer(
                        viewModel
                    ),
                    Int.MAX_VALUE
                )
            }
            2 -> upStream.j(
                InitComposer(
                    viewModel
                )
            )

            else -> Observable.h(
                listOf<Observable<EsubSOFIInsuredMedicalFormState>>(
                    upStream
                        .m(EsubSOFIInsuredMedicalFormIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    upStream
                        .m(EsubSOFIInsuredMedicalFormIntent.CurrentFormVerified::class.java)
                        .compose(viewModel.currentFormVerifiedComposer),
                    upStream
                        .m(EsubSOFIInsuredMedicalFormIntent.ClickBack::class.java)
                        .compose(viewModel.clickBackComposer)
                )
            ).f(Functions.IDENTITY, Int.MAX_VALUE)
        }
}
