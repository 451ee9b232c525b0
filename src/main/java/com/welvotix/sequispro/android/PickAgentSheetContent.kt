/*
 * Builds the agent-picking bottom sheet from the dialog state: a title bar whose close action
 * hides the sheet and calls closeAction, then a body chosen by state.dataState. The body shows
 * nothing, a retry button, a loading indicator, only the assign-to-stream option, or the full
 * picker with a search field, a branch filter button, the stream option and the agent list. The
 * two MutableStates are shared with the caller: query keeps the latest search text so a failed
 * search can be retried, and filter is set to true when the branch button is tapped. Every
 * selection hides the sheet and passes a code and a label to onSelect.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import com.welvotix.sequispro.android.theme.widget.ComposeSearchField
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: what it shows comes from state, and user actions leave through the
 * activity, onSelect, closeAction or the two MutableStates.
 */
internal class PickAgentSheetContent(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val closeAction: () -> Unit,
    private val state: FindLeadDetailState.PickAgentDialogState,
    private val activity: FindLeadDetailActivity,
    private val onSelect: (String, String) -> Unit,
    private val query: MutableState<String>,
    private val filter: MutableState<Boolean>

) : @Composable ColumnScope.() -> Unit {
    /**
     * The ColumnScope receiver arrives as the unused ext parameter, and the children are emitted
     * into whichever Column invokes this.
     */
    @Composable
    override fun invoke(ext: ColumnScope) {
        // Closing launches the hide animation in scope and calls closeAction at once, without
        // waiting for the animation to finish.
        ComposeTitleToolbarPresent(
            modifier = Modifier.fillMaxWidth(1f),
            onClick  = {
                scope.launch { sheetState.hide() }
                closeAction()
            },
            title = stringResource(R.string.select_agent)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            when (state.dataState) {
                // A null data state leaves the box empty below the title.
                null -> Unit

                is FindLeadDetailState.PickAgentDialogState.DataState.ErrorRetry -> RetryButton(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    onClick = activity::Retry
                )

                FindLeadDetailState.PickAgentDialogState.DataState.Loading -> LoadingIndicator(
                    modifier = Modifier.fillMaxSize().padding(24.dp)
                )

                // Without branch data, the only choice offered is assigning to the stream; no
                // search field, filter or agent list is shown.
                FindLeadDetailState.PickAgentDialogState.DataState.NoBranch -> Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                ) {
                    // The stream option uses the fixed code "assign_to_stream" both for its
                    // selected check and as the code sent to onSelect, paired with the localized
                    // label; the ShowData branch repeats the same option.
                    activity.ActionItem(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 24.dp),
                        isSelected = state.selectedAgentCode == "assign_to_stream",
                        onClick = {
                            scope.launch { sheetState.hide() }
                            onSelect("assign_to_stream", activity.getString(R.string.assign_to_stream))
                        }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Divider(
                        modifier = Modifier.fillMaxWidth(1f),
                        thickness = 7.dp,
                        color = SequisProColor.Divider
                    )
                }
                is FindLeadDetailState.PickAgentDialogState.DataState.ShowData -> Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Each text change is written to query before searchAgent runs, so the nested
                    // retry button repeats the latest search text.
                    ComposeSearchField(
                        Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 24.dp),
                        null
                    ) {
                        query.value = it
                        activity.searchAgent(it)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // A null branch name becomes an empty string, so the button then shows the
                    // branch label and colon with nothing after.
                    val branchName = state.dataState.selectedGetFindLeadBranchesResponse.branchName ?: ""
                    // Tapping only sets filter to true. The button shows CHANGED whenever the
                    // selected branch response is not equal to the default one, for example after
                    // a different branch is picked.
                    ComposeButtonFilter(
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        onClick = { filter.value = true },
                        title = "${stringResource(R.string.branch)}: $branchName",
                        state = if(state.dataState.defaultGetFindLeadBranchesResponse != state.dataState.selectedGetFindLeadBranchesResponse) ComposeButtonFilterState.CHANGED else ComposeButtonFilterState.NOT_CHANGED,
                        width = 210.dp

                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Divider(
                        modifier = Modifier.fillMaxWidth(1f),
                        thickness = 1.dp,
                        color = SequisProColor.Divider
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    activity.ActionItem(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 24.dp),
                        isSelected = state.selectedAgentCode == "assign_to_stream",
                        onClick = {
                            scope.launch { sheetState.hide() }
                            onSelect("assign_to_stream", activity.getString(R.string.assign_to_stream))
                        }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // This 7 dp divider sets the stream option apart from the results below, while
                    // 1 dp dividers separate the search controls and the agent rows.
                    Divider(
                        modifier = Modifier.fillMaxWidth(1f),
                        thickness = 7.dp,
                        color = SequisProColor.Divider
                    )
                    // Binding showDataState to a val lets the is-check smart-cast it for the list
                    // branch; a null value leaves the area under the stream option empty.
                    when (val showDataState = state.dataState.showDataState) {
                        null -> Unit

                        // This retry repeats the search with the text stored in query, unlike the
                        // outer error, which uses activity::Retry.
                        FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ErrorRetry -> RetryButton(
                            modifier = Modifier.fillMaxSize().padding(24.dp),
                            onClick = { activity.searchAgent(query.value) }
                        )

                        FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.Loading -> LoadingIndicator(
                            modifier = Modifier.fillMaxSize().padding(24.dp)
                        )

                        is FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData -> when {
                            // This check comes before listAgent, so when there are no agents at
                            // all the generic empty view is shown instead of the not-found
                            // message.
                            showDataState.listAllAgent.isEmpty() -> ComposeEmpty(
                                modifier = Modifier.fillMaxSize().padding(24.dp)
                            )

                            // Agents exist, but none match the current search
                            showDataState.listAgent.isEmpty() -> Text(
                                text = stringResource(R.string.agent_not_found),
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(horizontal = 24.dp, vertical = 48.dp),
                                color = SequisProColor.Charcoal,
                                textAlign = TextAlign.Center,
                                style = SequisProText.Body1
                            )

                            else -> LazyColumn(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // Rows come from listAgent, and ItemLookup gives every row a null
                                // content type. The same list and showDataState go to
                                // AgentItemContent, so its index checks against listAgent.size
                                // match the rows being drawn.
                                items(
                                    count = showDataState.listAgent.size,
                                    contentType = ItemLookup(showDataState.listAgent),
                                    itemContent = AgentItemContent(
                                        items = showDataState.listAgent,
                                        activity = activity,
                                        state = state,
                                        scope = scope,
                                        sheetState = sheetState,
                                        callback = onSelect,
                                        showDataState = showDataState
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
