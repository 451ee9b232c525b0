/*
 * Draws the body of the agent monitoring screen inside a ConstraintLayout and picks one child from
 * the data state: an error view with retry, a loading shimmer, an empty-state view, or the
 * activity's data renderer. Every child is constrained to the same single reference, so one branch
 * fills the layout on each pass. The helper hash is read before the scope is reset and checked
 * again afterward, and onMeasured runs only when it has changed.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welvotix.sequispro.android.presalesactivitymonitoring.ComposeShimmerAgent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentDataState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentState
import com.welvotix.sequispro.android.theme.widget.showEmptyState

class RenderUiConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onMeasured: () -> Unit,
    private val state: PresalesActivityMonitoringAgentState,
    private val activity: PresalesActivityMonitoringAgentActivity
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The infix and and xor calls run left to right, so this tests whether (changed and 11)
        // equals 2. For changed 2 the result is 0, and the body is skipped if the composer is
        // skipping. For changed 3 the result is 1, so the body always runs.
        if ((changed and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val previousHash: Int = scope.helpersHashCode
        scope.reset()
        val refs: ConstraintLayoutScope.ConstrainedLayoutReferences =
            scope.createRefs()
        val ref1: ConstrainedLayoutReference = refs.component1()
        val currentState: PresalesActivityMonitoringAgentDataState? =
            state.presalesActivityMonitoringAgentDataState

        when (currentState) {
            is PresalesActivityMonitoringAgentDataState.ErrorRetry -> {
                ComposeErrorRetry(
                    modifier = Modifier.constrainAs(ref1, RenderUiErrorRetryLambda.INSTANCE),
                    onRetry = RenderUiRetryLambda(activity),
                    composer = composer,
                    changed = 0
                )
            }

            is PresalesActivityMonitoringAgentDataState.Loading -> {
                ComposeShimmerAgent(
                    modifier = Modifier.constrainAs(ref1, RenderUiLoadingLambda.INSTANCE),
                    composer = composer,
                    changed = 0
                )
            }

            is PresalesActivityMonitoringAgentDataState.ShowData -> {
                val responses = currentState.activityMonitoringAgentResponse
                // A ShowData state whose response list is null or has no items shows the
                // empty-state view, and renderShowData is not called.
                if (responses.isNullOrEmpty()) {
                    showEmptyState(
                        modifier = Modifier.constrainAs(ref1, RenderUiEmptyLambda.INSTANCE),
                        composer = composer,
                        changed = 0
                    )
                } else {
                    activity.renderShowData(
                        modifier = Modifier.constrainAs(ref1, RenderUiShowDataLambda.INSTANCE),
                        state = currentState,
                        composer = composer,
                        changed = 0
                    )
                }
            }

            // A null data state draws nothing, but the hash check below still runs.
            null -> {}
        }

        if (previousHash != scope.helpersHashCode) {
            onMeasured()
        }
    }
}
