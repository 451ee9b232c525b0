/*
 * Animated-visibility content that shows the past responses as a full-width horizontal lazy row.
 * Its item builder is an ExpandableListContent created with 0 as the third argument. The builder
 * is stored in the slot table and rebuilt only when the responses list or the activity instance
 * changes.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lazylist.LazyLists

internal class ExpandableListPastSection(
    val responses: List<ActivityMonitoringAgentResponse>,
    val activity: PresalesActivityMonitoringAgentActivity,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val modifier = Modifier.fillMaxWidth()
        composer.startReplaceGroup(1131782649)
        val list = responses
        val listChanged = composer.changedInstance(list)
        val activity = this.activity
        val activityChanged = composer.changedInstance(activity)
        var content = composer.rememberedValue()
        // Both changedInstance calls have already run before this check, so each keeps its slot on
        // every run. The builder is also created when the slot is still empty.
        if (listChanged or activityChanged || content == Composer.Empty) {
            content = ExpandableListContent(list, activity, 0)
            composer.updateRememberedValue(content)
        }
        val items = content as (LazyListScope) -> Unit
        composer.endReplaceGroup()
        // The row gets the full-width modifier and the stored builder. Its other options are
        // passed as null or false.
        LazyLists.row(
            modifier,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            items,
            composer,
            6,
            254
        )
    }
}
