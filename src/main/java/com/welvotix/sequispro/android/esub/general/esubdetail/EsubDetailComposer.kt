/*
 * Turns detail-screen intents into a stream of state lists. It either sends every intent through
 * one intent mapper, or splits the stream by intent type and merges the outputs of the view
 * model's two composers.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// mode 0 runs the init pipeline, 1 the see-PDF pipeline, anything else routes each intent type to its composer
class EsubDetailComposer(
    val viewModel: EsubDetailViewModelImpl,
    val mode: Int
): ObservableTransformer<EsubDetailIntent, List<EsubDetailState>> {

    override fun apply(
        source: Observable<EsubDetailIntent>
    ): ObservableSource<List<EsubDetailState>> {
        return when(mode) {
            // Int.MAX_VALUE lets flatMap subscribe to every inner stream at once, so states from
            // overlapping intents may interleave instead of queuing.
            0 -> source.flatMap(InitIntentMapper(viewModel), Int.MAX_VALUE)
            1 -> source.flatMap(SeePdfIntentMapper(viewModel), Int.MAX_VALUE)
            else -> Observable.fromIterable(
                listOf(
                    source.ofType(EsubDetailIntent.Init::class.java).compose(viewModel.initComposer),
                    source.ofType(EsubDetailIntent.OnSeePdf::class.java).compose(viewModel.onSeePdfComposer)
                )
            ).flatMap(Functions.identity(), Int.MAX_VALUE)
        }
    }

}
