/*
 * Maps every Init intent, whatever it holds, to FinishInit, the result that resets the screen
 * state.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import io.reactivex.rxjava3.functions.Function

object FinishInitMapper : Function<SalesMonitoringIndexIntent, SalesMonitoringIndexResult> {
    override fun apply(intent: SalesMonitoringIndexIntent): SalesMonitoringIndexResult =
        SalesMonitoringIndexResult.FinishInit
}
