/*
 * Orders event types by name through compareValues, using the natural order of the name values.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.api.EventTypeResponse

class EventTypeNameComparator : Comparator<EventTypeResponse> {

    override fun compare(p0: EventTypeResponse, p1: EventTypeResponse): Int {
        return compareValues(p0.name, p1.name)
    }
}
