/*
 * Callback taking a sort keyword and a descending flag; it sends the view model a
 * LoadScreenSortByFilter intent with both plus the state's selected sort type.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexIntent

public class SortByKeywordAction : Function2<String, Boolean, Unit> {
    private final var activity: PresalesActivityMonitoringIndexActivity

    public constructor(activity: PresalesActivityMonitoringIndexActivity) : super() {
        this.activity = activity
    }

    public override fun invoke(sortByKeyword: String, isDescSortType: Boolean) {
        // The state is read on each call, so the sort type used is the one selected when the
        // callback fires.
        val state = this.activity.state.value
        val viewModel = this.activity.viewModel
        val intent =
            PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter(
                filter = state.selectSortType,
                sortByKeyword = sortByKeyword,
                isDescSortType = isDescSortType
            )
        viewModel.handleIntent(intent = intent)
    }
}
