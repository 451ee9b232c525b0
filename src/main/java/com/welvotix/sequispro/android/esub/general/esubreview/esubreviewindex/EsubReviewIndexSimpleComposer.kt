/*
 * Does the same intent-to-result wiring with handlers that need no view model: types 0 and 1 map
 * each intent to exactly one result.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubReviewIndexSimpleComposer(private val composerType: Int): ObservableTransformer<EsubReviewIndexIntent, Any> {
    override fun apply(upstream: Observable<EsubReviewIndexIntent>): ObservableSource<Any> =
        when (composerType) {
            0 -> {
                upstream
                    .map(OnLocationSelectedComposerFunction)
            }
            1 -> {
                upstream
                    .map(OnAgreeClickedComposerFunction)
            }
            else -> {
                // Items pass through unchanged, but an upstream error is replaced by one item from
                // ErrorComposerFunction, and then the stream completes.
                upstream
                    .onErrorReturn(ErrorComposerFunction)
            }
        }
}
