/*
 * Holds the values sent with a success tracking event, with screenCategory defaulting to "events".
 */
package com.welvotix.sequispro.android.aep

data class TrippleTracker(
    val label: String,
    val eventCategory: String,
    val screenCategory: String = "events",
    val screenSubCategory: String
)
