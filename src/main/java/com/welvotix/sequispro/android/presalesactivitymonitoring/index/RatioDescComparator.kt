/*
 * Orders attributes by the same uncapped policy-inforce percentage as the ascending comparator,
 * highest first, by swapping the operands.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute

internal class RatioDescComparator : Comparator<Attribute> {
    override fun compare(
        o1: Attribute,
        o2: Attribute,
    ) = compareValues(
        ratioOf(o2) ?: 0f,
        ratioOf(o1) ?: 0f,
    )

    /**
     * Missing activities and a zero or missing appointment count both score 0, so those attributes
     * sort last.
     */
    private fun ratioOf(attribute: Attribute): Float? {
        attribute.activities ?: return null
        val policyInforce = attribute.activities?.policyInforce
        val appointment = attribute.activities?.appointment
        return if ((appointment ?: 0) > 0) ((policyInforce?.toFloat() ?: 0f) / (appointment ?: 0)) * 100 else 0f
    }
}
