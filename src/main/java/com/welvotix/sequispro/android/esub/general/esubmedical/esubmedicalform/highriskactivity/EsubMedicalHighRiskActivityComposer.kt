/*
 * Adapts the stream of high-risk-activity intents into a stream of screen states, choosing its
 * wiring from the kind given at construction. Kinds 0 to 2 each hand the whole upstream to one
 * step object built around the view model. Any other kind builds one stream per intent class, runs
 * each through the matching composer held by the view model, and merges the results.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class EsubMedicalHighRiskActivityComposer(
    private val viewModel: EsubMedicalHighRiskActivityViewModelImpl, private val kind: Int
) : ObservableTransformer<EsubMedicalHighRiskActivityIntent, EsubMedicalHighRiskActivityState> {
    // kind 0: click save, 1: field content change, 2: init; any other value merges all intent streams
    override fun apply(upstream: Observable<EsubMedicalHighRiskActivityIntent>): ObservableSource<EsubMedicalHighRiskActivityState> {
        // Observable.merge emits states as each inner stream produces them, so Init, field-change
        // and save states can interleave in arrival order rather than list order.
        return when (kind) {
            0 -> upstream.j(ClickSaveStep2(viewModel))
            1 -> upstream.j(OnFieldContentChangeStep2(viewModel))
            2 -> upstream.j(InitStep2(viewModel))
            else -> Observable.merge(
                listOf(
                    upstream.m(EsubMedicalHighRiskActivityIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    upstream.m(EsubMedicalHighRiskActivityIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeComposer),
                    upstream.m(EsubMedicalHighRiskActivityIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer)
                )
            )
        }
    }
}
