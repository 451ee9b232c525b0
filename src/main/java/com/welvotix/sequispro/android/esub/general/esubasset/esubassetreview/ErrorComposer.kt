/*
 * Maps a stream error to a one-item list holding an Error state, with the message from StringUtil.
 * The view model passes it to onErrorReturn.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, List<EsubAssetReviewState>> {
    override fun apply(throwable: Throwable): List<EsubAssetReviewState> {
        return listOf(
            EsubAssetReviewState.Error(
                error = StringUtil.getErrorMessage(throwable)
            )
        )
    }
}
