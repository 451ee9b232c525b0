/*
 * Folds each result into the previous state to give the next one. Loading and first-page results
 * replace the lead and type fields, next-page results append items, and error results only set
 * loading and error.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.functions.BiFunction

class StateReducer(
        private val viewModel: ActivityListViewModel
) : BiFunction<ActivityListState, ActivityListResult, ActivityListState> {

    override fun apply(cState: ActivityListState, result: ActivityListResult): ActivityListState {
        // This when is an expression with no else, so every new result type needs its own branch.
        return when (result) {
            is ActivityListResult.UpdateErrorResult -> cState.copy(loading = false, error = result.error)
            is ActivityListResult.UpdateLoadingResult -> cState.copy(loading = true, error = "",
                leadId = result.leadId, leadName = result.leadName,
                typeCode = result.typeCode, typeName = result.typeName)
            is ActivityListResult.UpdateInitPage -> cState.copy(
                result.listUpcoming, false, "",
                result.nextPage, result.leadId, result.leadName, result.typeCode, result.typeName, false
            )
            ActivityListResult.NoOps -> cState
            is ActivityListResult.UpdateNextPage -> cState.copy(loading = false, error = "",
                listUpcoming = cState.listUpcoming + result.listUpcoming,
                nextPage = result.nextPage)
            is ActivityListResult.UpdateFinishDelete -> cState.copy(finishDelete = true, loading = false, error = "")
        }
    }
}
