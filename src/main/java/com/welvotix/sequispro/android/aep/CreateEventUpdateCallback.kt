package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import org.joda.time.DateTime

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
            // The date is stored as the ISO-8601 text of DateTime in the device default zone.
            0 -> fragment.viewModel.dispatch(CreateEventIntent.UpdateEndDate(DateTime(o as Long).toString()))
            1 -> fragment.viewModel.dispatch(CreateEventIntent.UpdateStartDate(DateTime(o as Long).toString()))
            else -> fragment.viewModel.dispatch(CreateEventIntent.UpdateParticipant(o as List<String>))
        }
    }
}
