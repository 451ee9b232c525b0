/*
 * Fills the contest LazyRow: invoke casts the state to ShowData and adds one ContestListItem per
 * contest. A card tap first records a CLICK_BUTTON event, then launches the contest detail screen
 * through the given launcher with a ContestDetailParcelData under "parcel_data".
 */
package com.welvotix.sequispro.android.newmain.newhome

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.contest.ContestListItem
import com.welvotix.sequispro.android.contest.GetContestListResponse
import com.welvotix.sequispro.android.contest.detail.ContestDetailParcelData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent

class LazyRowContent(
    private val data: NewHomeState.ContestState,
    private val activity: BaseActivity,
    private val onItemClick: ActivityResultLauncher<Intent>,
    private val trackerUsecase: TrackerUsecase,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The cast fails with ClassCastException for any other state; LazyColumnContent builds
        // this only for ShowData.
        val contests = (data as NewHomeState.ContestState.ShowData).contests
        // The index is unused.
        scope.itemsIndexed(contests) { _, contest ->
            val item = contest as GetContestListResponse
            ContestListItem(
                modifier = Modifier.width(280.dp).padding(start = 24.dp),
                getContestListResponse = item,
                onClick = {
                    trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, hashMapOf())
                    // A null contest id is sent as an empty string, as the contest list does.
                    onItemClick.launch(
                        Intent().setClassName(activity, "com.welvotix.sequispro.android.ContestDetailActivity")
                            .putExtra("parcel_data", ContestDetailParcelData(id = item.id.orEmpty()))
                    )
                }
            )
        }
    }
}

