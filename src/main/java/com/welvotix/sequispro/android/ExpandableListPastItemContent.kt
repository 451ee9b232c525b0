/*
 * Renders one item of the past responses in a lazy list. It first records in dirty whether scope
 * and index changed, then either skips or passes items[index] to activity.renderResponse inside a
 * replace group.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ExpandableListPastItemContent(
    val items: List<ActivityMonitoringAgentResponse>,
    val activity: PresalesActivityMonitoringAgentActivity,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When changed carries no bits in 6, the composer decides: 4 if the scope changed, 2 if it
        // is the same. The index works the same way with 32 or 16.
        if (changed and 6 == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip when neither the item scope nor the index changed
        if (dirty and 0x93 == 146 && composer.skipping) {
            // Skips only when dirty has bits 2, 16 and 128 set and bit 1 clear. With changed = 0
            // and nothing changed, dirty is 18, so the body runs.
            composer.skipToGroupEnd()
        } else {
            // An index outside items throws IndexOutOfBoundsException before any group opens.
            val item = items[index]

            composer.startReplaceGroup(1963802642)

            val flags = PresalesActivityMonitoringAgentActivity.defaultFlags
            activity.renderResponse(item, composer, 0)

            composer.endReplaceGroup()
        }
    }
}
