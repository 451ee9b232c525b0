/*
 * Maps a back-click intent to the back-finished result, which carries no data. Any other intent
 * subtype makes the cast throw ClassCastException.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import io.reactivex.rxjava3.functions.Function

internal object ClickBackMapper : Function<PresalesActivityMonitoringPeriodIntent, PresalesActivityMonitoringPeriodResult> {
    override fun apply(t: PresalesActivityMonitoringPeriodIntent): PresalesActivityMonitoringPeriodResult {
        t as PresalesActivityMonitoringPeriodIntent.ClickBack
        return PresalesActivityMonitoringPeriodResult.FinishClickBack
    }
}
