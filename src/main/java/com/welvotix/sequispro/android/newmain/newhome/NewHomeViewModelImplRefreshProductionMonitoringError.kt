/*
 * Maps a failure from any of the three zipped sources to ErrorRefreshProductionMonitoring.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshProductionMonitoringError : Function<Throwable, NewHomeResult> {
    override fun apply(t: Throwable): NewHomeResult {
        return NewHomeResult.ErrorRefreshProductionMonitoring
    }
}
