/*
 * Lists the updates emitted by the event detail flow. They range from the full data for the first
 * render to single-field changes of loading, banner, finish, error and attendance status.
 */
package com.welvotix.sequispro.android.aep.eventDetail

import com.welvotix.sequispro.android.aep.api.GetEventDetailResponse

sealed class EventDetailResult {
    /**
     * listEventType is star-projected, so readers must cast its elements before use.
     */
    data class InitResult(
        val eventDetail: GetEventDetailResponse,
        val listEventType: List<*>,
        val agentCode: String,
        val statusAtended : String,
        val attendanceType : String
    ): EventDetailResult()

    data class UpdateBannerGreen(val visible: Boolean): EventDetailResult()
    /**
     * Defaults to true, so UpdateLoading() with no argument signals that loading has started.
     */
    data class UpdateLoading(val loading : Boolean = true): EventDetailResult()
    data class UpdateFinish(val finish : Boolean): EventDetailResult()
    data class UpdateError(val error : String): EventDetailResult()
    data class UpdateErrorRed(val msg : String): EventDetailResult()
    data class UpdateAttendedStatus(val status: String, val attendanceType: String): EventDetailResult()
}
