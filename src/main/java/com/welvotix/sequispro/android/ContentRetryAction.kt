/*
 * Reads the activity's current state once and, from it, either asks the view model to reload the
 * region and branch periods or shows the state's current screen again. When showing the screen, it
 * passes the state's branch code, region id and app-bar title.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen

public class ContentRetryAction : Function0<Unit> {
    private final var activity: PresalesActivityMonitoringIndexActivity

    public constructor(activity: PresalesActivityMonitoringIndexActivity) : super() {
        this.activity = activity
    }

    public override fun invoke() {
        val state = this.activity.state.value
        val listAllRegionBranch = state.listAllRegionBranch
        val intent = PresalesActivityMonitoringIndexIntent.LoadPeriodsRegionBranch
        // Reload when the region/branch list is null or empty, or when the screen is
        // ListNotAvailable; a non-empty list with a null screen does nothing.
        if (listAllRegionBranch != null && !listAllRegionBranch.isEmpty()) {
            val screen = state.typeScreen
            if (screen == TypeScreen.ListNotAvailable) {
                val viewModel = this.activity.viewModel
                viewModel.handleIntent(intent = intent)
            } else {
                if (screen != null) {
                    this.activity.showScreen(
                        typeScreen = screen,
                        branchCode = state.branchCode,
                        regionId = state.regionId,
                        nameAppBar = state.titleAppBar
                    )
                }
            }
        } else {
            val viewModel = this.activity.viewModel
            viewModel.handleIntent(intent = intent)
        }
    }
}
