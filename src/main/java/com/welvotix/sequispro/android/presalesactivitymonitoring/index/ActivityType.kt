/*
 * Holds a type title and code, and both default to the same "Semua" string when no argument is
 * passed.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

class ActivityType(
    val typeTitle: String = "Semua",
    val typeCode: String = "Semua"
)
