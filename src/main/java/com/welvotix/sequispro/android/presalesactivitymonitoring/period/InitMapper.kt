/*
 * Turns an init intent into an init result that holds the same parcel data unchanged. Any other
 * intent subtype makes the cast throw ClassCastException.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import io.reactivex.rxjava3.functions.Function

internal object InitMapper : Function<PresalesActivityMonitoringPeriodIntent, PresalesActivityMonitoringPeriodResult> {
    override fun apply(t: PresalesActivityMonitoringPeriodIntent): PresalesActivityMonitoringPeriodResult {
        val init = t as PresalesActivityMonitoringPeriodIntent.Init
        return PresalesActivityMonitoringPeriodResult.FinishInit(init.parcelData)
    }
}
