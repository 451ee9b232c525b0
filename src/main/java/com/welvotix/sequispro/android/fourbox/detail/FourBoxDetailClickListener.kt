/*
 * Handles taps on rows of the four-box detail list by opening another FourBoxDetailActivity one
 * level deeper. The tapped row's FourBoxDetailViewParam, read from the view tag, supplies region
 * and branch. The current screen's parcel data supplies everything else. The new screen is started
 * through the activity's result launcher. Nothing happens when the tag is some other type, the row
 * is not clickable or the activity holds no parcel data.
 */
package com.welvotix.sequispro.android.fourbox.detail

import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.FourBoxDetailActivity

class FourBoxDetailClickListener(
    private val adapter: FourBoxDetailAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewTag = view.tag

        if (viewTag is FourBoxDetailViewParam) {
            if (viewTag.isClickable) {
                val activity = adapter.callback.activity
                val parcelData = activity.parcelData
                if (parcelData != null) {
                    // Open the next level down: the first screen type leads to branches, the second to agents.
                    val type = when (parcelData.fourBoxDetailScreenType.ordinal) {
                        0 -> FourBoxDetailScreenType.BRANCH_LIST
                        // Any other screen type throws, so rows on such a screen have to stay
                        // non-clickable.
                        1 -> FourBoxDetailScreenType.AGENT_LIST
                        else -> throw Exception("Invalid Type")
                    }
                    // Month, box type and both region-branch lists carry over unchanged; only
                    // region and branch change, and they come from the tapped row.
                    val data = FourBoxDetailParcelData(
                        type,
                        parcelData.selectedMTD,
                        parcelData.boxType,
                        viewTag.regionId,
                        viewTag.regionName,
                        viewTag.branchCode,
                        viewTag.branchName,
                        parcelData.listSelectedRegionBranch,
                        parcelData.listAllRegionBranch
                    )
                    val intent = Intent(activity, FourBoxDetailActivity::class.java)
                    // The receiving screen has to read the data back under this same key.
                    intent.putExtra("parcel_data", data)
                    activity.activityResultLauncher.launch(intent)
                }
            }
        }
    }
}
