/*
 * Turns the EPCIP screen's intent stream into a stream of states, and the integer picks how. Modes
 * 0 to 2 send every intent through one composer each. Every other mode splits the stream by intent
 * class and sends each part through the matching composer held on the view model. The outputs are
 * then merged into one state stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * The view model is passed into each composer built here, and the fallback mode also reads its
 * three composer properties.
 */
class EsubMedicalEPCIPComposer(
    private val viewModel: EsubMedicalEPCIPViewModelImpl,
    private val type: Int
) : ObservableTransformer<EsubMedicalEPCIPIntent, EsubMedicalEPCIPState> {

    override fun apply(upstream: Observable<EsubMedicalEPCIPIntent>): ObservableSource<EsubMedicalEPCIPState> {
        // Each intent class matches only its own branch, so in the fallback mode an intent is
        // handled by exactly one composer.
        return when (type) {
            // flatMap lets the results of several intents interleave, so states may not arrive in
            // the order the intents were sent.
            0 -> upstream.flatMap(EsubMedicalEPCIPClickSaveComposer(viewModel))
            1 -> upstream.flatMap(EsubMedicalEPCIPOnFieldContentChangeComposer(viewModel))
            2 -> upstream.flatMap(EsubMedicalEPCIPInitComposer(viewModel))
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
