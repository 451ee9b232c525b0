package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The type of the picker payload depends on `action`. Codes 0 and 1 expect epoch millis as a Long,
 * and any other code expects a list of participant codes. A payload of the wrong type throws
 * ClassCastException.
 */
class CreateEventUpdateCallback(
    val fragment: CreateEventFragment,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (action) {
            // The picker's UTC-midnight millis are read in UTC; the date is stored as the ISO-8601 text
            // of that day's start in the device default zone.
            0 -> fragment.viewModel.dispatch(CreateEventIntent.UpdateEndDate(DateTime(o as Long, DateTimeZone.UTC).withZoneRetainFields(DateTimeZone.getDefault()).toString()))
            1 -> fragment.viewModel.dispatch(CreateEventIntent.UpdateStartDate(DateTime(o as Long, DateTimeZone.UTC).withZoneRetainFields(DateTimeZone.getDefault()).toString()))
            else -> fragment.viewModel.dispatch(CreateEventIntent.UpdateParticipant(o as List<String>))
        }
    }
}
