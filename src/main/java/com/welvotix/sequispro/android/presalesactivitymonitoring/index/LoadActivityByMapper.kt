/*
 * Maps a LoadActivityBy intent to an OnActivityByChange result carrying its masterParam; any other
 * intent type throws ClassCastException at the cast.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.functions.Function

object LoadActivityByMapper : Function<PresalesActivityMonitoringAgentIntent, PresalesActivityMonitoringAgentResult> {
    override fun apply(it: PresalesActivityMonitoringAgentIntent): PresalesActivityMonitoringAgentResult {
        return PresalesActivityMonitoringAgentResult.OnActivityByChange((it as PresalesActivityMonitoringAgentIntent.LoadActivityBy).masterParam)
    }
}
