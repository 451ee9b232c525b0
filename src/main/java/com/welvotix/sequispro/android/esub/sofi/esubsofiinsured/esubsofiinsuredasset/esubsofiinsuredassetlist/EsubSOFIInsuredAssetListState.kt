/*
 * Declares the states the asset-list screen can show, emitted by the transformers in response to
 * intents.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem

sealed class EsubSOFIInsuredAssetListState {
    object Loading : EsubSOFIInsuredAssetListState()

    object ErrorReload : EsubSOFIInsuredAssetListState()

    /**
     * When built from a throwable, this holds its message, or an empty string if the message is
     * null.
     */
    data class Error(val error: String) : EsubSOFIInsuredAssetListState()

    /**
     * Both the delete branch and the review-done branch of the result transformer emit this state.
     */
    data class ShowData(val listEsubAssetItem: List<EsubAssetItem>) : EsubSOFIInsuredAssetListState()

    data class SaveComplete(val esubSOFI: EsubSOFI) : EsubSOFIInsuredAssetListState()

    data class GoToReview(val esubAssetReviewParcelData: EsubAssetReviewParcelData) : EsubSOFIInsuredAssetListState()
}
