/*
 * Partial changes to apply to AttendingListState: a new search query, a new agent list, an error
 * message or a loading flag.
 */
package com.welvotix.sequispro.android.aep.attendingList

sealed class AttendingResult {
    data class UpdateSearch(
        val search: String
    ) : AttendingResult()

    data class UpdateListAttending(
        val list: List<com.welvotix.sequispro.android.aep.api.AttendingAgent>
    ) : AttendingResult()

    data class UpdateError(
        val error: String
    ) : AttendingResult()

    /**
     * Loading defaults to true, so UpdateLoading() with no argument means loading has started.
     */
    data class UpdateLoading(
        val loading: Boolean = true
    ) : AttendingResult()
}
