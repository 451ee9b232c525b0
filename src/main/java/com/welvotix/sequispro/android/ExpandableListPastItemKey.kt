/*
 * Returns null for every item, whatever value is passed in.
 */
package com.welvotix.sequispro.android

object ExpandableListPastItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
