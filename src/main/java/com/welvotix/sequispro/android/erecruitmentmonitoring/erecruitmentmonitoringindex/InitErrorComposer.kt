/*
 * Converts a stream into index results: intents in the first mode go through FinishInitMapper,
 * while in the second mode items are cast to results and a stream error ends in one
 * ErrorRetryMapper value.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** kind 0 applies the init composer, any other value the error composer. */
class InitErrorComposer(val kind: Int): ObservableTransformer<Any, ErecruitmentMonitoringIndexResult> {
    override fun apply(upstream: Observable<Any>): ObservableSource<ErecruitmentMonitoringIndexResult> = when(kind) {
        // An item that is not an intent makes the cast throw ClassCastException, which errors the
        // stream.
        0 -> upstream.map { FinishInitMapper.apply(it as ErecruitmentMonitoringIndexIntent) }
        else -> upstream.map { it as ErecruitmentMonitoringIndexResult }.onErrorReturn(ErrorRetryMapper)
    }

}
