/*
 * Turns each Init intent into a FinishInit result that carries the same selected sort type, and is
 * the only intent-to-result step the view model composes. The cast throws for any other intent
 * subclass, but Init is the only one declared.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class PresalesActivityMonitoringIndexSortByInitComposer : ObservableTransformer<PresalesActivityMonitoringIndexSortByIntent, PresalesActivityMonitoringIndexSortByResult> {
    override fun apply(it: Observable<PresalesActivityMonitoringIndexSortByIntent>): ObservableSource<PresalesActivityMonitoringIndexSortByResult> =
        it.map {
            when(val i = it as PresalesActivityMonitoringIndexSortByIntent.Init) {
                else -> {
                    PresalesActivityMonitoringIndexSortByResult.FinishInit(i.selectedType)
                }
            }
        }
}
