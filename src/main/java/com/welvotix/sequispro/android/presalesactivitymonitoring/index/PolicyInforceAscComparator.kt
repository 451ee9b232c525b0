/*
 * Orders attributes by policy-inforce count, lowest first; an attribute with no activities or no
 * policyInforce value sorts first.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute

internal class PolicyInforceAscComparator : Comparator<Attribute> {
    override fun compare(
        o1: Attribute,
        o2: Attribute,
    ) = compareValues(
        o1.activities?.policyInforce,
        o2.activities?.policyInforce,
    )
}
