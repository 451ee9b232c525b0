/*
 * Holds the participant list's three arguments and rebuilds them from a Bundle, turning any
 * missing key into an empty array or string.
 */
package com.welvotix.sequispro.android.aep

data class ParticipantListFragmentArgs(
    val participants: Array<String>,
    val trackerPurpose: String,
    val branchCode: String,
) {
    companion object {
        fun fromBundle(bundle: android.os.Bundle) = ParticipantListFragmentArgs(
            bundle.getStringArray("participants") ?: emptyArray(),
            bundle.getString("trackerPurpose").orEmpty(),
            bundle.getString("branchCode").orEmpty(),
        )
    }
}
