/*
 * Passes index-screen intents to the view model's handlers, picked by kind. All three
 * single-intent kinds use flatMap, so overlapping reloads, premium reloads and review clicks all
 * run and none is cancelled. Any other kind splits the upstream by intent class, composes each
 * part with its view model composer and merges the three outputs.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0: click review, 1: reload, 2: reload premium; any other value merges all three intents
@Suppress("UNCHECKED_CAST")
internal class EsubIndexComposer(
    private val viewModel: EsubIndexViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return when (kind) {
            1 -> {
                upstream.flatMap {
                    // The cast to EsubIndexIntent throws if the upstream carries any other type.
                    viewModel.reloadComposerAction()(it as EsubIndexIntent)
                }
            }
            2 -> {
                upstream.flatMap {
                    viewModel.reloadPremiumComposerAction()(it as EsubIndexIntent)
                }
            }
            0 -> {
                upstream.flatMap {
                    viewModel.clickReviewEsubComposerAction()(it as EsubIndexIntent)
                }
            }
            else -> {
                // Items of other types are silently dropped by ofType. All three slots are set, so
                // filterNotNull below removes nothing.
                arrayOfNulls<Observable<Any>>(3).apply {
                    this[0] =
                        upstream.ofType(EsubIndexIntent.Reload::class.java).compose(viewModel.reloadComposer)
                    this[1] =
                        upstream.ofType(EsubIndexIntent.ReloadPremium::class.java).compose(viewModel.reloadPremiumComposer)
                    this[2] =
                        upstream.ofType(EsubIndexIntent.ClickReviewEsub::class.java).compose(viewModel.clickReviewEsubComposer)
                }.run {
                    Observable.merge(this.filterNotNull())
                }
            }
        }
    }
}
