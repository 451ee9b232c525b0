/*
 * Maps each Init intent to ShowData with the note and file URL from its parcel data. The first
 * cast expects only Init intents to arrive. The last cast widens the result to the base state
 * type.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class InitComposer: ObservableTransformer<EsubAssetReviewIntent, EsubAssetReviewState> {
    override fun apply(
        upstream: Observable<EsubAssetReviewIntent>
    ): Observable<EsubAssetReviewState> {
        return upstream.cast(EsubAssetReviewIntent.Init::class.java)
            .map {
                EsubAssetReviewState.ShowData(
                    note = it.esubAssetReviewParcelData.note,
                    fileUrl = it.esubAssetReviewParcelData.fileUrl
                )
            }
            .cast(EsubAssetReviewState::class.java)
    }
}
