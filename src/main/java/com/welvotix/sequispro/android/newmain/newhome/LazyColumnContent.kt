/*
 * Builds the home screen's lazy list: LazyColumn invokes this object with its LazyListScope, and
 * it adds one item per section in a fixed order. The agent card and the contest block are added
 * only when their state casts to ShowData, while the four sections between them are always added.
 * Launchers are routed per section: onItemClick goes to notifications, onRetry only to active
 * leads, and onMore to active leads, production monitoring, leaderboard and contests.
 */
package com.welvotix.sequispro.android.newmain.newhome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

/**
 * Implements a plain function type, so an instance can be passed straight to LazyColumn as its
 * content lambda.
 */
class LazyColumnContent(
    private val state: NewHomeState,
    private val viewModel: NewHomeViewModel,
    private val activity: BaseActivity,
    private val onItemClick: ActivityResultLauncher<Intent>,
    private val trackerUsecase: TrackerUsecase,
    private val onRetry: ActivityResultLauncher<Intent>,
    private val onMore: ActivityResultLauncher<Intent>,
) : (LazyListScope) -> Unit {

    /**
     * The home sections in their order on screen: the agent card, notifications, active leads, production
     * monitoring, leaderboard and contests. Each section draws nothing until its state is set.
     */
    override fun invoke(scope: LazyListScope) {
        (state.agentState as? NewHomeState.AgentState.ShowData)?.let { agentState ->
            scope.item {
                AgentCard(Modifier.fillMaxWidth().padding(horizontal = 24.dp), agentState.agent) {
                    // Tapping the card only dispatches an intent to the view model; no launcher is
                    // used here.
                    viewModel.dispatch(NewHomeIntent.OnClickAgentActiveLead)
                }
            }
        }
        // Each section object is created inside the item lambda and invoked with the item's scope,
        // so it draws within this single item.
        scope.item { NotificationSection(activity, trackerUsecase, state, viewModel, onItemClick)(this) }
        scope.item { ActiveLeadItemContent(state, viewModel, trackerUsecase, activity, onRetry, onMore)(this) }
        scope.item { ProductionMonitoringSection(activity, trackerUsecase, state, viewModel, onMore)(this) }
        scope.item { LeaderboardItemContent(activity, trackerUsecase, state, viewModel, onMore)(this) }
        // LazyRowContent draws only the contests that have loaded.
        (state.contestState as? NewHomeState.ContestState.ShowData)?.let { contestState ->
            scope.item {
                // The header's clickable comes before its 24.dp padding, so the padded area is
                // tappable too; NewHomeNavigationAction is given NewHomeItems.Contest and the
                // onMore launcher.
                Column {
                    // The contest header opens the contest list; its cards open one contest.
                    Row(Modifier.fillMaxWidth().clickable(onClick = NewHomeNavigationAction(trackerUsecase, activity, onMore, NewHomeItems.Contest)).padding(24.dp)) {
                        // Weight 1f gives the title the remaining width and pushes the see-all
                        // label to the row's end.
                        Text(stringResource(2132017621), Modifier.weight(1f), SequisProColor.Charcoal, style = SequisProText.LabelLarge)
                        Text(stringResource(R.string.see_all), color = SequisProColor.Teal, style = SequisProText.BodyLarge)
                    }
                    // LazyRowContent casts contestState back to ShowData, which holds here because
                    // this block runs only for ShowData.
                    LazyRow(content = LazyRowContent(contestState, activity, onMore, trackerUsecase))
                }
            }
        }
    }
}
