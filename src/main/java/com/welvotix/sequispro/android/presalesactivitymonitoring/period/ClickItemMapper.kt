/*
 * Turns a click-item intent into a click-item result that carries the same clicked item. Any other
 * intent subtype makes the cast throw ClassCastException.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import io.reactivex.rxjava3.functions.Function

internal object ClickItemMapper : Function<PresalesActivityMonitoringPeriodIntent, PresalesActivityMonitoringPeriodResult> {
    override fun apply(t: PresalesActivityMonitoringPeriodIntent): PresalesActivityMonitoringPeriodResult {
        val clickItem = t as PresalesActivityMonitoringPeriodIntent.ClickItem
        return PresalesActivityMonitoringPeriodResult.FinishClickItem(clickItem.item)
    }
}
