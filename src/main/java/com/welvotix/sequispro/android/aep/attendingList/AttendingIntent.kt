/*
 * Actions for the attending list: Init with a numeric id, or Search with a keyword.
 */
package com.welvotix.sequispro.android.aep.attendingList

sealed class AttendingIntent {
    data class Init(
        val id: Int
    ) : AttendingIntent()

    data class Search(
        val keyword: String
    ) : AttendingIntent()
}
