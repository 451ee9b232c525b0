/*
 * Reads items[index], so an out-of-range index throws, then returns null for every valid index.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse

class ExpandableListPastItemFunction(val items: List<ActivityMonitoringAgentResponse>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
