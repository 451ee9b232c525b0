/*
 * Renders the sales activity list screen: a toolbar whose back action finishes the activity, a
 * lead filter button, and a content area below it chosen from the state. The content area shows
 * one of four things in priority order: an error with retry, loading placeholders, an empty-list
 * message, or the upcoming activity list. Tapping the filter opens a lead picker dialog seeded
 * with the activity's current lead id. Retry asks the activity to reload its state.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesActListActivity
import com.welvotix.sequispro.android.salesActivity.LoadingView
import com.welvotix.sequispro.android.SalesActContext
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListFragment
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

@Composable
fun RenderActivityList(
    modifier: Modifier,
    state: ActivityListState,
    activity: SalesActListActivity
) {
    // The derived title is remembered per state instance, so a new state object builds a fresh
    // derived value instead of reusing the old one.
    val title: String by remember(state) {
        derivedStateOf { state.title }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            ComposeTitleToolbarGeneral(
                modifier = Modifier
                    .fillMaxWidth(),
                title = title,
                onBack = {
                    activity.finish()
                }
            )
        }
    ) { paddingValues ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
        ) {
            // The filter ref anchors the top row, and the content ref goes to whichever branch
            // below is rendered; only one branch runs per composition, so content is constrained
            // once.
            val (filter, content) = createRefs()

            // The button is marked CHANGED whenever leadName is anything other than "Semua"; for
            // example "Semua" gives NOT_CHANGED. On click, the lead id is read from
            // activity.state.value, not from the state parameter, and passed under the
            // "LeadlistFragment_ID" key to a dialog shown with the "filterLead" tag.
            ComposeButtonFilter(
                modifier = Modifier
                    .constrainAs(filter) {
                        start.linkTo(parent.start, 24.dp)
                        top.linkTo(parent.top)
                    },
                text = stringResource(R.string.field_leadname) + ": " + state.leadName,
                state = if (state.leadName != "Semua") ComposeButtonFilterState.CHANGED else ComposeButtonFilterState.NOT_CHANGED,
                onClick = {
                    val leadList = LeadListFragment()
                    val bundle = Bundle()
                    bundle.putString("LeadlistFragment_ID", activity.state.value.leadId)
                    leadList.arguments = bundle
                    leadList.show(activity.supportFragmentManager, "filterLead")
                }
            )

            // Fills the area below the filter button
            val mainScope = { scope: ConstrainScope ->
                scope.apply {
                    // The content box starts and ends 24dp inside the parent and runs from the
                    // filter's bottom to the parent's bottom; fillToConstraints stretches both
                    // width and height to fill exactly that region.
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(filter.bottom)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            }

            // The error is checked before loading, so a non-blank error wins even while loading is
            // true; an error made only of whitespace counts as no error.
            if(state.error.isNotBlank()) {
                showErrorWithRetry(
                    modifier = Modifier
                        .constrainAs(content) { mainScope(this) },
                    onRetry = {
                        activity.reloadState()
                    }
                )
            } else if(state.loading) {
                Column(
                    modifier = Modifier
                        .constrainAs(content) { mainScope(this) }
                ) {
                    // A fixed 100 placeholder rows are laid out in the content area while loading,
                    // each full width with 24dp side padding.
                    repeat(100) {
                        LoadingView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                        )
                    }
                }
            } else if(state.listUpcoming.isEmpty()) {
                // This message does not use mainScope. It sits 48dp below the filter and has no
                // bottom link, so its height wraps the text rather than filling the area.
                Text(
                    text = stringResource(R.string.sales_activity_there_is_no_upcoming_activity),
                    modifier = Modifier
                        .constrainAs(content) {
                            start.linkTo(parent.start, 24.dp)
                            end.linkTo(parent.end, 24.dp)
                            top.linkTo(filter.bottom, 48.dp)
                            width = Dimension.fillToConstraints
                        },
                    textAlign = TextAlign.Center,
                    style = SequisProText.LabelLarge.copy(color = SequisProColor.Gray)
                )
            } else {
                // This runs only when there is no error, loading is finished and listUpcoming has
                // items. It receives the whole state plus a SalesActContext wrapping the activity.
                RenderListUpcoming(
                    modifier = Modifier
                        .constrainAs(content) { mainScope(this) },
                    state = state,
                    context = SalesActContext(activity)
                )
            }
        }
    }
}
