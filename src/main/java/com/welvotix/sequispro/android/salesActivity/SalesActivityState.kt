/*
 * Holds one immutable snapshot of the sales activity screen: the lists, loading and error flags,
 * the next finished page and the current filter. Every field has a default, so
 * `SalesActivityState()` is the starting state. Each filter id starts empty and is paired with the
 * display name "Semua".
 */
package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.core.entity.AchievementResponse
import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse

data class SalesActivityState(
    val leftSelected: Boolean = true,
    val loading : Boolean = false,
    val upcomingList : List<Upcoming> = listOf(),
    val listAllUpcoming: GetAllUpcomingResponse = GetAllUpcomingResponse(),
    val error : String = "",
    val finishDelete: Boolean = false,
    val achievement: AchievementResponse = AchievementResponse.default(),
    val finishedList: List<FinishedList> = listOf(),
    val nextPageFinished: String = "",
    val serverError: String ="",
    val filterLeadId: String = "",
    val filterLeadName: String = "Semua",
    val filterReviewId: String = "",
    val filterActivityCode: String = "",
    val filterActivityName: String = "Semua",
    val listType: List<ActivityType> = listOf()
) {
    // the names the screen reads them under
    val finishedNext get() = nextPageFinished
    /**
     * Reads `filterActivityCode` directly, so the id and the code are always the same value and
     * cannot be set apart.
     */
    val filterActivityId get() = filterActivityCode
    val loadError get() = error
}
