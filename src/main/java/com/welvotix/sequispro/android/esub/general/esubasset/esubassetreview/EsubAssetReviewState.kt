/*
 * States the review screen renders: Loading, an Error message, the note and file URL to display,
 * or the finished parcel data for saving and closing.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData

sealed class EsubAssetReviewState {
    class Loading: EsubAssetReviewState()

    data class Error(
        val error: String
    ): EsubAssetReviewState()

    data class ShowData(
        val note: String,
        val fileUrl: String
    ): EsubAssetReviewState()

    data class SaveAndClose(
        val esubAssetReviewParcelData: EsubAssetReviewParcelData,
    ): EsubAssetReviewState()
}
