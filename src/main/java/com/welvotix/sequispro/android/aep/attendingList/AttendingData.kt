/*
 * Items the attending list can show: one Loading marker object, or an agent with display fields
 * and an attending status.
 */
package com.welvotix.sequispro.android.aep.attendingList

sealed class AttendingData {
    object Loading : AttendingData()

    data class AttendingAgent(
        val id: String,
        val avatar: String,
        val name: String,
        val title: String,
        val attendingStatus: AttendingStatus
    ) : AttendingData()
}
