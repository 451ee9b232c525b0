/*
 * Picks a transformer for side-effect streams by id. Ids 0 and 1 pass each item through a shared
 * function instance with concatMap, so items are handled strictly one after another. Any other id
 * passes items through unchanged and only calls the error handler if the stream fails.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIReviewIndexSideEffectComposer(
    private val composerId: Int
) : ObservableTransformer<EsubSOFIReviewIndexSideEffects, EsubSOFIReviewIndexSideEffects> {

    companion object {
        const val ON_LOCATION_SELECTED = 0
        const val ON_AGREE_CLICKED = 1
    }

    override fun apply(upstream: Observable<EsubSOFIReviewIndexSideEffects>): ObservableSource<EsubSOFIReviewIndexSideEffects> {
        return when (composerId) {

            ON_LOCATION_SELECTED -> upstream.concatMap(OnLocationSelectedComposerFunction.instance)

            ON_AGREE_CLICKED -> upstream.concatMap(OnAgreeClickedComposerFunction.instance)

            else -> upstream.doOnError(ErrorComposerFunction.instance)

        }
    }
}
