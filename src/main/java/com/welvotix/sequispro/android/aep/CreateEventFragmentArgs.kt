package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.eventDetail.CreateEventStateRequest

/**
 * editRequest may be null, matching the nullable ToEdit direction argument.
 */
data class CreateEventFragmentArgs(
    val editRequest: CreateEventStateRequest?,
) {
    companion object {
    }
}
