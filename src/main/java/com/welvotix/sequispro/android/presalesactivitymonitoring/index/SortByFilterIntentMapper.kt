/*
 * Maps a sort or search intent straight to a FinishSortByFilter result that carries its sort type,
 * keyword and not-search flag, with no request.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.functions.Function

internal object SortByFilterIntentMapper : Function<PresalesActivityMonitoringIndexIntent, PresalesActivityMonitoringIndexResult> {

    override fun apply(t: PresalesActivityMonitoringIndexIntent): PresalesActivityMonitoringIndexResult {
        val intent = (t as PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter)
        return PresalesActivityMonitoringIndexResult.FinishSortByFilter(intent.selectSortType, intent.keyword, intent.notSearchKeyword)
    }

}
