/*
 * Actions sent to the review view model. Init carries the parcel data to display, and ClickSave
 * carries it together with the note the user typed.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData

sealed class EsubAssetReviewIntent {
    data class Init(
        val esubAssetReviewParcelData: EsubAssetReviewParcelData
    ) : EsubAssetReviewIntent()

    data class ClickSave(
        val esubAssetReviewParcelData: EsubAssetReviewParcelData,
        val note: String
    ) : EsubAssetReviewIntent()
}
