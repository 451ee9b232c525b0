/*
 * Turns any failure of a monitoring result stream into a final UpdateError result.
 */
package com.welvotix.sequispro.android.aep.monitoring

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<MonitoringResult, MonitoringResult> {
    override fun apply(it: Observable<MonitoringResult>): ObservableSource<MonitoringResult> {
        // After emitting the error result the stream completes, so later items are never
        // delivered.
        return it.onErrorReturn { exception ->
            MonitoringResult.UpdateError(HttpUtil.toErrorReturn(exception).error)
        }
    }

}
