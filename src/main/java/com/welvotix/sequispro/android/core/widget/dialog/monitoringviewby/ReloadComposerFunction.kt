/*
 * Handles a Reload intent by passing its keyword and lists straight to buildState, leaving the
 * selection unchanged.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import io.reactivex.rxjava3.functions.Function

internal class ReloadComposerFunction(
    private val viewModel: MonitoringViewByViewModelImpl,
) : Function<MonitoringViewByIntent, List<MonitoringViewByState>> {
    override fun apply(intent: MonitoringViewByIntent): List<MonitoringViewByState> = with(viewModel) {
        // The cast throws for any other intent type; the ofType filter in the view model routes
        // only Reload intents here.
        with(intent as MonitoringViewByIntent.Reload) {
            buildState(
                keyword = keyword,
                listAllRegionBranch = listAllRegionBranch,
                listSelectedRegionBranch = listSelectedRegionBranch,
                listAllMonitoringViewByRegionViewParam = listAllMonitoringViewByRegionViewParam,
            )
        }
    }
}
