/*
 * Splits the intent stream by type. Init goes to the view model's initComposer and ClickSave to
 * its clickSaveComposer, and their states are merged as they arrive.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubAssetReviewComposer(
    private val viewModel: EsubAssetReviewViewModelImpl
): ObservableTransformer<EsubAssetReviewIntent, EsubAssetReviewState> {

    override fun apply(upstream: Observable<EsubAssetReviewIntent>): Observable<EsubAssetReviewState> {
        // Intents of any other subclass match neither ofType filter and are dropped.
        return Observable.merge(
            listOf(
                upstream.ofType(EsubAssetReviewIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(EsubAssetReviewIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
            )
        )
    }
}
