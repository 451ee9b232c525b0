/*
 * Orders attributes by policy-inforce count, highest first, by swapping the operands; missing
 * activities or policyInforce values sort last.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute

internal class PolicyInforceDescComparator : Comparator<Attribute> {
    override fun compare(
        o1: Attribute,
        o2: Attribute,
    ) = compareValues(
        o2.activities?.policyInforce,
        o1.activities?.policyInforce,
    )
}
