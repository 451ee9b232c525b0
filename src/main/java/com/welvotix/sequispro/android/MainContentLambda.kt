/*
 * Draws the main content of the presales activity monitoring screen inside a ConstraintLayout,
 * choosing what to show from the screen state's data state. Each run resets the layout scope,
 * creates one reference, and constrains whichever single child is drawn with it. When data is
 * shown and a screen type is set, a screen view is sent to the activity's tracker. If the scope's
 * helpers hash differs after drawing, the retry callback is called.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.presalesactivitymonitoring.ComposeShimmerPresales
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexDataState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class MainContentLambda(
	private val scope: ConstraintLayoutScope,
	private val onRetry: () -> Unit,
	private val state: PresalesActivityMonitoringIndexState,
	private val activity: PresalesActivityMonitoringIndexActivity
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, index: Int) {
		// The hash is read before reset so that changes made during this pass can be detected at
		// the end.
		val previousHelpersHashCode = scope.helpersHashCode
		scope.reset()
		val ref = scope.createRef()
		when (val dataState = state.presalesActivityMonitoringIndexDataState) {
			is PresalesActivityMonitoringIndexDataState.ShowData -> {
				// The tracking call happens on every run that reaches ShowData, not only the first
				// one.
				activity.uiState.value.typeScreen?.let { type ->
					val name = when (type) {
						// For example, branch_list gives the name
						// "monitoring_presales_activity-branch_list" and the sub-category
						// "branch_list".
						TypeScreen.region_list -> "monitoring_presales_activity-region_list"
						TypeScreen.branch_list -> "monitoring_presales_activity-branch_list"
						TypeScreen.agent_list -> "monitoring_presales_activity-agent_list"
						else -> ""
					}
					val subCategory = when (type) {
						TypeScreen.region_list -> "region_list"
						TypeScreen.branch_list -> "branch_list"
						TypeScreen.agent_list -> "agent_list"
						else -> ""
					}
					// Any other screen type maps to empty strings, so no event is sent for it.
					if (name.isNotEmpty() && subCategory.isNotEmpty()) {
						activity.getTrackerUsecase().trackEvent(
							TrackerEvent.SCREENVIEW, mapOf(
								TrackerParamKey.SCREENNAME to name,
								TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
								TrackerParamKey.SCREENSUBCATEGORY to subCategory
							)
						)
					}
				}
				// A null region list shows the empty state; an empty but non-null list still goes
				// to ComposeShowData.
				if (dataState.activityMonitoringRegions == null) {
					composer.showEmptyState(modifier = with(scope) { Modifier.constrainAs(ref, EmptyBlock) })
				} else {
					activity.ComposeShowData(modifier = with(scope) { Modifier.constrainAs(ref, ConstrainAsBlock) }, state = dataState, composer, 0)
				}
			}
			is PresalesActivityMonitoringIndexDataState.Loading -> ComposeShimmerPresales(with(scope) { Modifier.constrainAs(ref, LoadingBlock) }, composer, 0)
			is PresalesActivityMonitoringIndexDataState.ErrorRetry -> {
				// The retry view's action navigates back rather than reloading.
				ComposeErrorRetry(with(scope) { Modifier.constrainAs(ref, ErrorRetryBlock) }, { activity.navigateBack() }, composer, 0)
			}
			// With no data state, nothing is drawn, but the helpers hash check below still runs.
			null -> {}
		}
		if (scope.helpersHashCode != previousHelpersHashCode) {
			onRetry()
		}
	}
}
