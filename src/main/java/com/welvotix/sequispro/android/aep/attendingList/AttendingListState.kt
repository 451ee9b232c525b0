package com.welvotix.sequispro.android.aep.attendingList

/**
 * error and search are non-null Strings, so absence needs a value rather than null.
 */
data class AttendingListState(
    val listAttending: List<AttendingData>,
    val loading: Boolean,
    val error: String,
    val search: String
)
