/*
 * Parses the event-detail screen's three arguments from a Bundle. It fails fast with
 * IllegalArgumentException when any key is absent, or when agentCode is stored as null, so a
 * caller never gets a half-filled args object.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle

data class EventDetailFragmentArgs(
    val eventId: Int,
    val agentCode: String,
    val isFromMonitoring: Boolean,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailFragmentArgs {
            // Sets the class loader before any read so that bundled values unmarshal with this
            // app's classes.
            bundle.classLoader = EventDetailFragmentArgs::class.java.classLoader
            val __eventId : Int
            // A containsKey check is needed because getInt returns 0 for an absent key, which
            // would hide a missing id.
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getInt("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __agentCode : String?
            if (bundle.containsKey("agentCode")) {
                __agentCode = bundle.getString("agentCode")
                // A key that is present but holds null is rejected too. For example, agentCode
                // mapped to null throws here even though the key exists.
                if (__agentCode == null) {
                    throw IllegalArgumentException("Argument \"agentCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agentCode\" is missing and does not have an android:defaultValue")
            }
            val __isFromMonitoring : Boolean
            if (bundle.containsKey("isFromMonitoring")) {
                // For example, a bundle with eventId 5 and agentCode "A1" but no isFromMonitoring
                // reaches the throw below instead of defaulting to false.
                __isFromMonitoring = bundle.getBoolean("isFromMonitoring")
            } else {
                throw IllegalArgumentException("Required argument \"isFromMonitoring\" is missing and does not have an android:defaultValue")
            }
            return EventDetailFragmentArgs(__eventId, __agentCode, __isFromMonitoring)
        }
    }
}
