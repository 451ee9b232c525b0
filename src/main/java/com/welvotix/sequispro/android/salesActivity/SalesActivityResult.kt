/*
 * Declares the closed set of outcomes that sales activity actions produce, each case carrying the
 * data the screen state takes from it. Loading, error and delete outcomes each carry one value,
 * while `InitResult` and `UpdateFilterResult` carry whole responses. `NoOps` carries nothing, for
 * an outcome that changes no state.
 */
package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.core.entity.AchievementResponse
import com.welvotix.sequispro.android.core.entity.FinishedListResponse
import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse

sealed class SalesActivityResult {
    object NoOps : SalesActivityResult()
    data class UpdateLoadingReview(
        val filterLeadId: String,
        val filterLeadName: String,
        val reviewId: String,
        val activityTypeCode: String,
        val activityName: String
    ) : SalesActivityResult()

    data class UpdateFilterResult(
        val finished: FinishedListResponse,
        val upcomingList: List<Upcoming>
    ) : SalesActivityResult()

    /**
     * With no argument, `loading` is true, so `UpdateLoadingResult()` means loading has started
     * and false must be passed to end it.
     */
    data class UpdateLoadingResult(val loading: Boolean = true) : SalesActivityResult()
    data class UpdateError(val error : String): SalesActivityResult()
    data class UpdateServerError(val error: String): SalesActivityResult()
    /**
     * `finish` likewise defaults to true, so the bare constructor reports a finished delete.
     */
    data class UpdateFinishDelete(val finish: Boolean = true): SalesActivityResult()
    data class UpdateLeftSelectedResult(val leftSelected: Boolean) : SalesActivityResult()
    data class NextFinishedValue(val finishedListResponse: FinishedListResponse): SalesActivityResult()
    /**
     * Carries all five payloads of the initial load together, so none of them can be applied to
     * the state on its own.
     */
    data class InitResult(
        val upcoming: List<Upcoming>,
        val achievementResponse : AchievementResponse,
        val finishResponse: FinishedListResponse,
        val allUpcoming: GetAllUpcomingResponse,
        val alltype: List<ActivityType>
    )  : SalesActivityResult()
}
