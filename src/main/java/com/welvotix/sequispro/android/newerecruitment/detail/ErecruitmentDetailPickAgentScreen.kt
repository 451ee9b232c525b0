/*
 * Shows a full-height modal bottom sheet where the user picks an agent or the fixed
 * "assign_to_stream" option, then reports the choice through onPickAgent. On first composition it
 * clears the view model state and starts a reload, and it renders whatever dataState the view
 * model then exposes: a retry view, a spinner, an empty view, a no-match message or the filtered
 * agent list. The search field sends each text change to the view model, and rows mark the entry
 * matching selectedAgentCode with a check. Every close path (back press, toolbar back, a pick)
 * only hides the sheet, and onDismissRequest fires once the sheet reports Hidden.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSearchField
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ErecruitmentDetailPickAgentScreen(
    selectedAgentCode: String,
    viewModel: ErecruitmentDetailPickAgentViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
    onPickAgent: (String, String) -> Unit,
) {
    // Each new value emitted by the view model's state flow recomposes the screen, so filter and
    // network changes show up without further wiring.
    val state by viewModel.state.collectAsState()
    // The context is captured here because click lambdas run outside composition, where
    // stringResource cannot be called, so the header click reads its title through getString
    // instead.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The sheet opens fully expanded, and skipHalfExpanded removes the half state, so the only
    // values it moves between are Expanded and Hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )
    // Once the sheet reaches Hidden (by swipe, back press or a hide() call), the caller is told to
    // dismiss. This runs as an effect keyed on the sheet value, so it fires once each time the
    // sheet becomes hidden.
    LaunchedEffect(sheetState.currentValue) {
        // The sheet starts Expanded, so the effect's first run does nothing; only a later move to
        // Hidden triggers the dismiss.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissRequest()
        }
    }

    // Reset the state and load the agents only on the first composition
    var loading by remember { mutableStateOf(false) }
    // The flag is held by remember, so recompositions skip this block; if the screen leaves
    // composition and returns, the flag starts false again and the reset and reload repeat.
    if (!loading) {
        loading = true
        // Replacing the state with a fresh default instance drops any list or filter left over
        // from an earlier opening before new data arrives.
        viewModel.updateState(ErecruitmentDetailPickAgentState())
        // The reload runs in the composition's coroutine scope, so it is cancelled if this screen
        // leaves composition before it finishes.
        coroutineScope.launch { viewModel.reload() }
    }

    // Back presses are intercepted while this screen is composed and only start the hide
    // animation; the Hidden effect then performs the actual dismiss.
    BackHandler {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // The layout's own content is empty, so everything shown lives in the sheet, which fills the
    // screen.
    ModalBottomSheetLayout(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContent = {
            ComposeTitleToolbarPresent(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.best_run_pick_agent_modal_title),
                onClickBack = {
                    coroutineScope.launch {
                        // hide() suspends until the sheet animation ends. The dismiss callback
                        // then comes from the Hidden check above.
                        sheetState.hide()
                    }
                },
            )

            Spacer(modifier = Modifier.height(10.dp))

            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The field only reports text; the list below reads filteredListAgent from the
                // state, so what is shown depends on how the view model applies the filter.
                ComposeSearchField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    onTextChange = { text -> viewModel.updateFilterText(text) },
                )

                Spacer(modifier = Modifier.height(10.dp))

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 7.dp,
                    color = SequisProColor.Divider,
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The header row sits above the network-state area, so the assign option stays
                // pickable while the list is loading or has failed.
                pickAgentHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    isAssignStream = selectedAgentCode == "assign_to_stream",
                    onClick = {
                        coroutineScope.launch {
                            // The hide is launched but not awaited. The pick callback runs right
                            // away; dismissal happens when the sheet reaches Hidden.
                            sheetState.hide()
                        }
                        onPickAgent(
                            "assign_to_stream",
                            context.getString(R.string.best_run_pick_agent_assign_to_stream_title)
                        )
                    },
                )

                Spacer(modifier = Modifier.height(10.dp))

                // A null dataState renders nothing below the header; Error offers a retry that
                // launches the same reload used on first composition.
                when (val networkState = state.dataState) {
                    is ViewModelNetworkState.Error -> ComposeErrorRetry(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.dp),
                        onClickRetry = { coroutineScope.launch { viewModel.reload() } },
                    )

                    is ViewModelNetworkState.Loading -> LoadingIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.dp)
                    )

                    is ViewModelNetworkState.Success -> {
                      // The cast expects Success to carry a DataState; any other payload type
                      // would throw here.
                      val data = networkState.data as ErecruitmentDetailPickAgentState.DataState
                      // The full list is checked before the filtered one, so with no agents at all
                      // the empty view shows even if a filter is typed; with 5 agents and a filter
                      // matching none, the no-match text shows instead.
                      when {
                        data.listAgent.isEmpty() -> {
                            ComposeEmpty(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(24.dp)
                            )
                        }

                        data.filteredListAgent.isEmpty() -> {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                text = stringResource(R.string.best_run_pick_venue_modal_empty_search),
                                color = SequisProColor.Gray,
                                textAlign = TextAlign.Center,
                                style = SequisProText.SubheadingLarge,
                            )
                        }

                        else -> {
                            // Agents are shown in filteredListAgent order.
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                // Spacing depends on position: with 3 agents, index 0 gets a top
                                // spacer, indices 0 and 1 each get a divider between two spacers,
                                // and index 2 gets a bottom spacer; with 1 agent, index 0 gets
                                // both the top and bottom spacer and no divider.
                                itemsIndexed(data.filteredListAgent) { index, agent ->
                                    if (index == 0) {
                                        Spacer(modifier = Modifier.height(10.dp))
                                    }

                                    // Like the header, picking an agent does not call
                                    // onDismissRequest directly. Dismissal happens when the sheet
                                    // reaches Hidden.
                                    pickAgentItem(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 24.dp),
                                        agent = agent,
                                        isChecked = agent.agentCode == selectedAgentCode,
                                        onClick = {
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                            onPickAgent(agent.agentCode, agent.agentName)
                                        }
                                    )

                                    if (index < data.filteredListAgent.size - 1) {
                                        Spacer(modifier = Modifier.height(10.dp))
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 24.dp),
                                            thickness = 1.dp,
                                            color = SequisProColor.Divider,
                                        )
                                        Spacer(modifier = Modifier.height(10.dp))
                                    }

                                    if (index == data.filteredListAgent.size - 1) {
                                        Spacer(modifier = Modifier.height(10.dp))
                                    }
                                }
                            }
                        }
                    }

                    }

                    null -> Unit
                }
            }
        },
        content = {}
    )
}

/**
 * Renders the fixed assign-to-stream choice as a clickable row with an icon, a title and a
 * subtitle, and adds a trailing check when isAssignStream is true.
 */
@Composable
fun pickAgentHeader(
    modifier: Modifier,
    isAssignStream: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An Unspecified tint keeps the drawable's own colors instead of applying a single tint.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_assign_to_stream),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The weighted column takes all width left after the icon, which pins the optional check
        // icon to the row's right edge.
        Column(modifier = Modifier.weight(1.0f)) {
            Text(
                text = stringResource(R.string.best_run_pick_agent_assign_to_stream_title),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Teal,
                style = SequisProText.LabelMedium
            )
            Text(
                text = stringResource(R.string.best_run_pick_agent_assign_to_stream_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                style = SequisProText.SubheadingLarge
            )
        }

        // The check and its leading spacer appear only when selected, so an unselected row has no
        // reserved space at the right.
        when (isAssignStream) {
            true -> {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = SequisProColor.Teal,
                )
            }

            false -> Unit
        }
    }
}

/**
 * Renders one agent as a clickable row with a circular photo, the name, the rank and a trailing
 * check when isChecked is true; the caller decides isChecked by comparing agent codes.
 */
@Composable
fun pickAgentItem(
    modifier: Modifier,
    agent: ErecruitmentDetailPickAgentState.DataState.Agent,
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The photo is loaded from the agent's avatar URL and clipped to a circle.
        Image(
            painter = rememberAsyncImagePainter(agent.avatarUrl),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Both lines are limited to one line with an ellipsis, so a long name or rank is cut short
        // instead of pushing the check icon off the row.
        Column(modifier = Modifier.weight(1.0f)) {
            Text(
                text = agent.agentName,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelMedium
            )
            Text(
                text = agent.agentRank,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.SubheadingLarge
            )
        }

        // Works like the header's check: the spacer and icon are added only for the checked agent,
        // so at most the rows whose code equals selectedAgentCode show it.
        when (isChecked) {
            true -> {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = SequisProColor.Teal,
                )
            }

            false -> Unit
        }
    }
}
