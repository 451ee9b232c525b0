/*
 * Handles the review screen's buttons: action 0 closes the screen, and any other action sends
 * ClickSave with the parcel data and the typed description.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewIntent

class EsubAssetReviewClickListener(val activity: EsubAssetReviewActivity, val action : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                // Nothing is saved while parcelData is null, and the description is read at click
                // time.
                activity.parcelData?.let { esubAssetReviewParcelData ->
                    activity.viewModel.processIntent(
                        EsubAssetReviewIntent.ClickSave(
                            esubAssetReviewParcelData,
                            activity.binding.etAssetDescription.text.toString()
                        )
                    )
                }
            }
        }
    }
}
