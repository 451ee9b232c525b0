/*
 * Lists what the asset list screen can show: the items, a finished save with its Esub, an error
 * message, a move to review, or a loading or reload state.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData

sealed class EsubAssetListState {
    internal data class ShowData(val listEsubAssetItem: ArrayList<EsubAssetItem>): EsubAssetListState()
    internal data class SaveComplete(val esub: Esub): EsubAssetListState()
    internal data class Error(val error: String): EsubAssetListState()
    internal data class GoToReview(val esubAssetReviewParcelData: EsubAssetReviewParcelData?): EsubAssetListState()
    /**
     * These carry no data, so each is a single shared object.
     */
    object Loading : EsubAssetListState()
    object ErrorReload : EsubAssetListState()
}
