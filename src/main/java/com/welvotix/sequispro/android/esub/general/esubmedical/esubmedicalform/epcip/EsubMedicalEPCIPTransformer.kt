package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Types 0 to 2 flatMap upstream into a single composer; any other type splits the intent stream by
 * class.
 */
class EsubMedicalEPCIPTransformer(
    private val viewModel: EsubMedicalEPCIPViewModelImpl,
    private val type: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (type) {
            // flatMap merges inner streams, so results from overlapping saves can interleave
            // instead of arriving in order.
            0 -> upstream.flatMap(ClickSaveComposerLambda(viewModel))
            1 -> upstream.flatMap(OnFieldContentChangeComposerLambda(viewModel))
            2 -> upstream.flatMap(InitComposerLambda(viewModel))
            // routes each intent type to its composer and merges the results
            else -> Observable
                .merge(
                    listOf(
                        upstream.ofType(EsubMedicalEPCIPIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream.ofType(EsubMedicalEPCIPIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubMedicalEPCIPIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer)
                    )
                )
        }
    }
}
