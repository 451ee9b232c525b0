/*
 * Converts an OnFilterChange intent into a FinishOnFilterChange result with its sort choice and
 * keyword; any other intent type makes the cast throw ClassCastException.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import io.reactivex.rxjava3.functions.Function

object FilterChangeResultFunction : Function<FourBoxPlusDetailIntent, FourBoxPlusDetailResult> {
    override fun apply(intent: FourBoxPlusDetailIntent): FourBoxPlusDetailResult {
        intent as FourBoxPlusDetailIntent.OnFilterChange
        return FourBoxPlusDetailResult.FinishOnFilterChange(intent.selectedMonitoringSortBy, intent.keyword)
    }
}
