/*
 * Orders attributes by appointment count, lowest first; an attribute with no activities or no
 * appointment value sorts first.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute

internal class AppointmentAscComparator : Comparator<Attribute> {
    override fun compare(
        o1: Attribute,
        o2: Attribute,
    ) = compareValues(
        o1.activities?.appointment,
        o2.activities?.appointment,
    )
}
