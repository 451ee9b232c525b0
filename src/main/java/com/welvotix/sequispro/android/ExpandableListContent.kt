/*
 * Fills a lazy list with one expandable row per entry of the given list, drawing past-activity
 * rows when kind is 0 and upcoming-activity rows for any other kind.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

// Past or upcoming activity list of the monitoring screen; [kind] selects which one.
internal class ExpandableListContent(
    private val items: List<*>,
    private val activity: PresalesActivityMonitoringAgentActivity,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // The argument must be the LazyListScope of the list being built; anything else throws
        // ClassCastException.
        val listScope = p1 as LazyListScope
        when (kind) {
            0 -> {
                listScope.items(items) { item ->
                    ActivityMonitoringItemExpandablePastItem(item, activity)
                }
                return Unit
            }

            else -> {
                listScope.items(items) { item ->
                    ActivityMonitoringItemExpandableUpcomingItem(item, activity)
                }
                return Unit
            }
        }
    }
}
