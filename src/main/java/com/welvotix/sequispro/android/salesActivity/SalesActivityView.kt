/*
 * Draws the sales activity screen as one ConstraintLayout: a two-tab switcher, a horizontally
 * scrolling row of filter chips, one content area chosen from salesActState, a floating action
 * button and an optional snackbar. Rendering reads only salesActState. Click handlers and the
 * paging effect instead read activity.salesState.value at the moment they run, so they always send
 * the latest filter ids. User actions reach the rest of the program in one of three ways: as
 * SalesActivityIntent values accepted by the activity's viewModel.intents, as dialog fragments
 * shown on the activity's supportFragmentManager, or as an activity launch. The content area is
 * picked by an ordered if/else chain, so a load error outranks loading and data.
 */
package com.welvotix.sequispro.android.salesActivity

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.welvotix.sequispro.android.CreateSalesActivity
import com.welvotix.sequispro.android.SalesActActivityContext
import com.welvotix.sequispro.android.salesActivity.filterReview.FilterReviewFragment
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListFragment
import com.welvotix.sequispro.android.salesActivity.ui.renderGeneralError
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.showFloatingActionButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.renderTab

/**
 * Composable entry point. salesActState decides what is drawn, while activityContext supplies the
 * activity that owns the viewModel, the fragment manager and the create launcher.
 */
@Composable
fun SalesActActivityView(
    modifier: Modifier,
    salesActState: SalesActivityState,
    activityContext: SalesActActivityContext
) {
    ConstraintLayout(modifier = modifier) {
        // contentRef is shared by every branch of the content if/else chain below. Because the
        // branches exclude each other, at most one composable constrains to it per composition.
        val (tabRef, fabRef, contentRef, snackBarRef, filterRef) = createRefs()

        // selected is leftSelected, and the content below treats left as the upcoming list and
        // right as the finished list. A click only sends UpdateLeftSelected with the value the tab
        // reports, so the switch shows up once the new state recomposes this view.
        renderTab(
            modifier = Modifier.constrainAs(tabRef) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(parent.top, 8.dp)
                width = Dimension.fillToConstraints
            },
            left = stringResource(2132019097),
            right = stringResource(2132017930),
            selected = salesActState.leftSelected,
            onCLick = {
                activityContext.activity.viewModel.intents.accept(
                    SalesActivityIntent.UpdateLeftSelected(it)
                )
            }
        )

        // Full width under the tab, with horizontal content padding instead of outer padding, so
        // the chips can scroll to the screen edges.
        LazyRow(
            modifier = Modifier
                .constrainAs(filterRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(tabRef.bottom, 8.dp)
                    width = Dimension.fillToConstraints
                }
                .padding(vertical = 8.dp),
            contentPadding = PaddingValues(horizontal = 24.dp)
        ) {
            // All chips sit in a single lazy item, so they compose and scroll as one unit.
            item {
                // Passes the current filterLeadId to LeadListFragment under "LeadlistFragment_ID".
                // The chip counts as CHANGED whenever filterLeadName differs from the literal
                // "Semua".
                ComposeButtonFilter(
                    modifier = Modifier,
                    onClick = {
                        val leadListDialog = LeadListFragment()
                        leadListDialog.arguments = Bundle().apply {
                            putString("LeadlistFragment_ID", activityContext.activity.salesState.value.filterLeadId)
                        }
                        leadListDialog.show(activityContext.activity.supportFragmentManager, "filterLead")
                    },
                    text = "${stringResource(2132018095)}: ${salesActState.filterLeadName}",
                    state = if (salesActState.filterLeadName != "Semua") {
                        ComposeButtonFilterState.CHANGED
                    } else {
                        ComposeButtonFilterState.NOT_CHANGED
                    }
                )
                Spacer(Modifier.width(4.dp))
                // Delegates to filterTypeClicked and marks itself CHANGED by the same "Semua"
                // comparison, this time on filterActivityName.
                ComposeButtonFilter(
                    modifier = Modifier,
                    onClick = {
                        activityContext.filterTypeClicked()
                    },
                    text = "${stringResource(2132017195)}: ${salesActState.filterActivityName}",
                    state = if (salesActState.filterActivityName != "Semua") {
                        ComposeButtonFilterState.CHANGED
                    } else {
                        ComposeButtonFilterState.NOT_CHANGED
                    }
                )
                // The review chip only appears on the finished tab.
                if (!salesActState.leftSelected) {
                    Spacer(Modifier.width(4.dp))
                    // Maps filterReviewId to a label. An id outside the four listed cases gives an
                    // empty label, so the chip text ends right after the colon.
                    val reviewType = when (salesActState.filterReviewId) {
                        "" -> stringResource(2132017326)
                        "bad" -> stringResource(2132018830)
                        "good" -> stringResource(2132018820)
                        "not_review" -> stringResource(2132018495)
                        else -> ""
                    }
                    // Sends the current filterReviewId to the dialog under "REVIEW_TYPE". Its
                    // state compares the resolved label, not the id, with "Semua".
                    ComposeButtonFilter(
                        modifier = Modifier,
                        onClick = {
                            val filterReviewDialog = FilterReviewFragment()
                            filterReviewDialog.arguments = Bundle().apply {
                                putString("REVIEW_TYPE", activityContext.activity.salesState.value.filterReviewId)
                            }
                            filterReviewDialog.show(activityContext.activity.supportFragmentManager, "filterReview")
                        },
                        text = "${stringResource(2132019089)}: $reviewType",
                        state = if (reviewType != "Semua") {
                            ComposeButtonFilterState.CHANGED
                        } else {
                            ComposeButtonFilterState.NOT_CHANGED
                        }
                    )
                }
            }
        }

        // derivedStateOf makes readers of isScrolling recompose only when scrolling starts or
        // stops, not on every offset change.
        val listState = rememberLazyListState()
        val isScrolling by remember(listState) {
            derivedStateOf { listState.isScrollInProgress }
        }

        // shared constraint for whichever content fills the area below the filter row
        val mainItemConstraint = remember(filterRef) {
            { scope: ConstrainScope ->
                scope.apply {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(filterRef.bottom, 8.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            }
        }

        // True as soon as any one of the three filter ids is non-blank, the review id included,
        // even on the upcoming tab. It only decides between the filtered-empty hint and the
        // general empty messages.
        val isFiltered = !(salesActState.filterLeadId.isBlank() &&
            salesActState.filterActivityId.isBlank() &&
            salesActState.filterReviewId.isBlank())

        // On the upcoming tab, an empty upcomingList alone is not "no data" while listAllUpcoming
        // still has entries and no lead or activity filter is set, because that block is then
        // rendered. Example: upcomingList empty, listAllUpcoming with 3 entries, lead and activity
        // filter ids blank gives noData = false, and the list shows only the all-upcoming block.
        val noData = if (salesActState.leftSelected) {
            salesActState.upcomingList.isEmpty() &&
                (salesActState.listAllUpcoming.data.isEmpty() ||
                    salesActState.filterLeadId.isNotBlank() ||
                    salesActState.filterActivityId.isNotBlank())
        } else {
            // On the finished tab an empty list always means no data, whatever the filters.
            salesActState.finishedList.isEmpty()
        }

        // Checked first, so a non-blank loadError hides both the loading placeholders and any
        // data. Retry calls activityContext.reload.
        if (salesActState.loadError.isNotBlank()) {
            showErrorWithRetry(
                Modifier.constrainAs(contentRef) { mainItemConstraint(this) },
                { activityContext.reload() }
            )
        } else if (salesActState.loading || !noData) {
            // Shown while loading or when noData is false. It carries listState so that scrolling
            // here collapses the FAB.
            LazyColumn(
                modifier = Modifier.constrainAs(contentRef) { mainItemConstraint(this) },
                state = listState
            ) {
                if (salesActState.loading) {
                    // While loading, the list is filled with 100 placeholder rows.
                    items(100) {
                        LoadingView(Modifier.fillMaxWidth())
                    }
                } else if (salesActState.leftSelected) {
                    // The same condition as in noData, so whenever this block is skipped, an empty
                    // upcomingList has already sent rendering to an empty-state branch. A review
                    // filter id does not hide the block.
                    if (salesActState.listAllUpcoming.data.isNotEmpty() &&
                        salesActState.filterLeadId.isBlank() &&
                        salesActState.filterActivityId.isBlank()
                    ) {
                        item {
                            renderAllUpcoming(
                                modifier = Modifier.fillMaxWidth(),
                                allUpcoming = salesActState.listAllUpcoming,
                                context = activityContext,
                            )
                        }
                    }
                    // Upcoming rows follow the optional all-upcoming block, in list order.
                    items(salesActState.upcomingList) { item ->
                        RenderUpcoming(
                            modifier = Modifier.fillMaxWidth(),
                            upcoming = item,
                            context = activityContext,
                        )
                    }
                } else {
                    // lastIndex is -1 for an empty list, but itemsIndexed then emits nothing, so
                    // it is never compared.
                    val lastIndex = salesActState.finishedList.size - 1
                    itemsIndexed(salesActState.finishedList) { index, item ->
                        val previousRateStatus = if (index > 0) {
                            salesActState.finishedList[index - 1].rateStatus ?: ""
                        } else {
                            ""
                        }
                        // Section headers. Example: statuses [not_review, not_review, good, bad]
                        // get the not-reviewed header before index 0 and the reviewed header
                        // before index 2. Example: [good, bad] gets only the reviewed header
                        // before index 0, because its predecessor counts as "".
                        if (index == 0 && item.rateStatus == "not_review") {
                            ImageWithTitle(
                                Modifier.fillMaxWidth(),
                                2131230998,
                                stringResource(2132018495)
                            )
                        } else if (listOf("not_review", "").contains(previousRateStatus) &&
                            item.rateStatus != "not_review"
                        ) {
                            // The reviewed header is padded on top to separate it from the
                            // not-reviewed items above it.
                            ImageWithTitle(
                                Modifier.padding(top = 16.dp).fillMaxWidth(),
                                2131230995,
                                stringResource(2132017196)
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                        // Every item is rendered, whether or not a header was emitted before it.
                        FinishActivityItem(
                            modifier = Modifier.fillMaxWidth(),
                            act = item,
                            activityContext = activityContext
                        )
                        // load the next page once the last item is shown
                        val isLastItem = lastIndex == index && salesActState.finishedNext.isNotBlank()
                        // Keyed on isLastItem, so the effect restarts when the flag flips. For
                        // example, once a new page extends the list, the old last item's flag
                        // turns false and a new last item turns true. finishedNext is read again
                        // from activity.salesState.value because it may have changed between
                        // composition and launch. The current filter ids go along so the next page
                        // keeps the same filters.
                        LaunchedEffect(isLastItem) {
                            if (isLastItem) {
                                val activity = activityContext.activity
                                val value = activity.salesState.value
                                if (value.finishedNext.isNotBlank()) {
                                    activity.viewModel.intents.accept(
                                        SalesActivityIntent.LoadFinishedNext(
                                            value.finishedNext,
                                            value.filterLeadId,
                                            value.filterReviewId,
                                            value.filterActivityId
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else if (salesActState.upcomingList.isEmpty() && salesActState.leftSelected && isFiltered ||
            salesActState.finishedList.isEmpty() && !salesActState.leftSelected && isFiltered
        ) {
            // Reached only with no error, no loading and noData true, while any filter is set. The
            // result is a centered hint text 48dp below the filter row instead of a full-area
            // message.
            Text(
                text = stringResource(2132018814),
                modifier = Modifier.constrainAs(contentRef) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(filterRef.bottom, 48.dp)
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Center,
                style = SequisProText.BodySmall.copy(color = SequisProColor.Gray)
            )
        } else if (salesActState.upcomingList.isEmpty() && salesActState.leftSelected) {
            // Empty upcoming tab with no filter id set, which by noData also means listAllUpcoming
            // is empty.
            renderGeneralError(
                2132018811,
                Modifier.constrainAs(contentRef) { mainItemConstraint(this) }
            )
        } else if (!salesActState.leftSelected && salesActState.finishedList.isEmpty()) {
            // Empty finished tab with no filter id set.
            renderGeneralError(
                2132018829,
                Modifier.constrainAs(contentRef) { mainItemConstraint(this) }
            )
        }

        // Drawn in every state at the bottom end. It shrinks while the list scrolls and launches
        // CreateSalesActivity through activity.createSalesLauncher rather than startActivity.
        showFloatingActionButton(
            modifier = Modifier.constrainAs(fabRef) {
                end.linkTo(parent.end, 24.dp)
                bottom.linkTo(parent.bottom, 24.dp)
            },
            expanded = !isScrolling,
            text = stringResource(2132018812),
            onClick = {
                val activity = activityContext.activity
                val i = Intent(
                    activity,
                    CreateSalesActivity::class.java
                )
                activity.createSalesLauncher.launch(i)
            },
        )

        // Declared last so that it is drawn over the earlier children. It is pinned to the top,
        // over the tab, and only appears while serverError is non-empty.
        if (salesActState.serverError.length > 0) {
            ComposeSnackBarMessage(
                modifier = Modifier.constrainAs(snackBarRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                message = salesActState.serverError,
            )
        }
    }
}
