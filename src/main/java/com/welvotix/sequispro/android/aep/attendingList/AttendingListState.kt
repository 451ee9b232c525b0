/*
 * Screen state for the attending list: API agents, a loading flag, error text and the current
 * search query.
 */
package com.welvotix.sequispro.android.aep.attendingList

data class AttendingListState(
    val agents: List<com.welvotix.sequispro.android.aep.api.AttendingAgent>,
    val isLoading: Boolean,
    val errorMessage: String,
    val query: String
)
