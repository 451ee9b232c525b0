package com.welvotix.sequispro.android.lead.importphonebook

/**
 * Orders country codes from longest to shortest, so the most specific prefix is matched first.
 */
class CountryCodeLengthComparator: Comparator<String> {
    /**
     * Lengths are swapped so longer codes sort first. For "+62" against "+1", this gives
     * compareValues(2, 3) < 0.
     */
    override fun compare(t1: String, t2: String): Int {
        val firstLength = t2.length
        val secondLength = t1.length
        return compareValues(firstLength, secondLength)
    }
}
