/*
 * Rebuilds the attending-list screen's arguments from a Bundle, where missing strings become empty
 * and a missing eventId reads as 0.
 */
package com.welvotix.sequispro.android.aep

data class AttendingListFragmentArgs(
    val eventId: Int,
    val eventStatus: String,
    val conduct: String,
) {
    companion object {
        fun fromBundle(bundle: android.os.Bundle) = AttendingListFragmentArgs(
            bundle.getInt("eventId"),
            bundle.getString("eventStatus").orEmpty(),
            bundle.getString("conduct").orEmpty(),
        )
    }
}
