/*
 * Picks one of three stateless mappers by kind and applies it to every upstream intent. The stream
 * given to it must therefore hold only the intent subtype that mapper casts to, or the map fails
 * with an error.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0 maps click-item intents, 1 click-back intents, any other value init intents.
class IntentComposer(
    val kind: Int,
) : ObservableTransformer<PresalesActivityMonitoringPeriodIntent, PresalesActivityMonitoringPeriodResult> {
    override fun apply(upstream: Observable<PresalesActivityMonitoringPeriodIntent>): ObservableSource<PresalesActivityMonitoringPeriodResult> {
        return when (kind) {
            0 -> upstream.map(ClickItemMapper)
            1 -> upstream.map(ClickBackMapper)
            else -> upstream.map(InitMapper)
        }
    }
}
