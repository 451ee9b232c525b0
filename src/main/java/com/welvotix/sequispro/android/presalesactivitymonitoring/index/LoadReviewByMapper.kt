/*
 * Maps a LoadReviewBy intent to an OnReviewByChange result carrying its masterParam; any other
 * intent type throws ClassCastException.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.functions.Function

object LoadReviewByMapper : Function<PresalesActivityMonitoringAgentIntent, PresalesActivityMonitoringAgentResult> {
    override fun apply(it: PresalesActivityMonitoringAgentIntent): PresalesActivityMonitoringAgentResult {
        return PresalesActivityMonitoringAgentResult.OnReviewByChange((it as PresalesActivityMonitoringAgentIntent.LoadReviewBy).masterParam)
    }
}
