/*
 * Throws NullPointerException for every index passed in, so no index ever yields a value.
 */
package com.welvotix.sequispro.android

object ExpandableListUpcomingContentType : (Int) -> Any? {
    override fun invoke(index: Int) = throw NullPointerException()
}
