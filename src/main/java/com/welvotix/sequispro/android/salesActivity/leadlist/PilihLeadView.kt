/*
 * Renders the lead picker: a toolbar, a search field, and a lazy list whose first row clears the
 * choice and whose other rows are the leads held in LeadListState. LeadListState decides what is
 * drawn: selectedId picks the highlighted row, error shows a snackbar, loading overlays a spinner,
 * and nextPage allows paging. Every user action goes out through LeadListContext: dismiss, search,
 * clicked and loadNextPage. A divider under the search field appears only after the list is
 * scrolled, and the next page is requested from inside the list once its last lead row is
 * composed.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.GetLeadListResponse
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeSearchField
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.showDefaultAvatar

/**
 * Keeps no lead data of its own and only remembers the scroll position, so each recomposition
 * redraws from whatever LeadListState holds at that moment.
 */
@Composable
fun PilihLeadView(
    ctx: LeadListContext,
    leadListState: LeadListState,
) {
    ConstraintLayout(
        modifier =
        Modifier.fillMaxSize()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
    ) {
        // The loading and snackbar refs are constrained only while their composables are present;
        // otherwise they stay unused.
        val (toolbar, search, list, divider, loading, snackbar) = createRefs()

        // The back action only calls ctx.dismiss(); any closing of the picker is left to the
        // context.
        ComposeTitleToolbarPresent(
            modifier = Modifier.constrainAs(toolbar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onClickBack = { ctx.dismiss() },
            title = stringResource(R.string.title_my_list),
        )
        // No current query is passed in, so the field keeps its own text and forwards each change
        // to ctx.search as it is typed.
        ComposeSearchField(
            modifier = Modifier.constrainAs(search) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(toolbar.bottom, 18.dp)
                width = Dimension.fillToConstraints
            },
            onTextChange = { text -> ctx.search(text) },
        )

        // One scroll state is shared by the LazyColumn and the isScrolling check, so the divider
        // follows the real scroll position.
        val listState = rememberLazyListState()
        // Item 0 is the "no lead" row, so this turns true once that row has scrolled past the top,
        // for example when the first visible index is 3.
        val isScrolling by derivedStateOf { listState.firstVisibleItemIndex > 0 }

        // Shown only once the list has been scrolled away from the first item.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Both the divider and the list are anchored 10dp under the search field, so the
                // divider draws across the list's top edge.
                top.linkTo(search.bottom, 10.dp)
                width = Dimension.fillToConstraints
                visibility = if (isScrolling) Visibility.Visible else Visibility.Gone
            },
            color = SequisProColor.SurfaceGray,
        )

        // Both width and height fill their constraints, so the list gets a bounded height between
        // the search field and the bottom of the parent and scrolls within it.
        val modifierConstraintMain = { scope: ConstrainScope ->
            scope.apply {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(search.bottom, 10.dp)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        }
        LazyColumn(
            modifier = Modifier.constrainAs(list) { modifierConstraintMain(this) },
            state = listState,
        ) {
            // Emits the "no lead" row first and then the lead rows, which keeps lead indices one
            // higher than their list indices.
            renderNormal(ctx, leadListState)
        }

        // The snackbar is pinned to the toolbar's bottom, so it covers the search field instead of
        // pushing content down.
        if (leadListState.error.isNotEmpty()) {
            ComposeSnackBarMessage(
                Modifier.constrainAs(snackbar) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(toolbar.bottom)
                },
                leadListState.error,
            )
        }

        // While loading, the spinner is centred over the whole layout and the list stays
        // composed underneath.
        if (leadListState.loading) {
            LoadingIndicator(
                Modifier.constrainAs(loading) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            )
        }
    }
}

/**
 * Builds the list items. A row is highlighted when its id string equals leadListState.selectedId,
 * and an empty selectedId highlights the "no lead" row.
 */
private fun LazyListScope.renderNormal(
    context: LeadListContext,
    leadListState: LeadListState,
) {
    // Tapping anywhere on this row runs LeadListSelectAllAction, which reports an empty id with a
    // fixed label.
    item {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 11.dp)
                .clickable(onClick = LeadListSelectAllAction(context))
        ) {
            val (text, icon, divider) = createRefs()
            Text(
                text = stringResource(R.string.label_no_lead),
                modifier = Modifier.constrainAs(text) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                style = SequisProText.BodySmall.copy(
                    color = if (leadListState.selectedId == "") {
                        SequisProColor.Blue
                    } else {
                        SequisProColor.Charcoal
                    }
                ),
            )
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    end.linkTo(parent.end)
                    top.linkTo(text.top)
                    bottom.linkTo(text.bottom)
                    // The check mark uses isBlank, so an id made only of spaces also shows it.
                    visibility = if (leadListState.selectedId.isBlank()) Visibility.Visible else Visibility.Gone
                },
            )
            Divider(
                modifier = Modifier.constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(text.bottom, 10.dp)
                    width = Dimension.fillToConstraints
                },
                color = SequisProColor.SurfaceGray,
            )
        }
    }

    // Only GetLeadListResponse entries become rows, and index counts within that filtered list,
    // not within listLead.
    itemsIndexed(leadListState.listLead.filterIsInstance<GetLeadListResponse>()) { index, response ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { context.clicked(response.id.toString(), response.name ?: "") }
        ) {
            val (avatar, info, icon, divider) = createRefs()
            // When id is null, the left side is null and never equals the selectedId string, so
            // such a row never shows as selected.
            val isSelected = response.id?.toString() == leadListState.selectedId
            showDefaultAvatar(
                Modifier.constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, 10.dp)
                    bottom.linkTo(parent.bottom, 10.dp)
                },
            )
            Column(
                modifier = Modifier.constrainAs(info) {
                    top.linkTo(avatar.top)
                    bottom.linkTo(avatar.bottom)
                    start.linkTo(avatar.end, 8.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            ) {
                // Both lines ellipsize at one line, and a null name or phone number shows as empty
                // text.
                Text(
                    text = response.name ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.BodySmall.copy(
                        color = if (isSelected) {
                            SequisProColor.Blue
                        } else {
                            SequisProColor.Charcoal
                        }
                    ),
                )
                Text(
                    text = response.phoneNumber ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.BodySmall.copy(
                        color = if (isSelected) {
                            SequisProColor.Blue
                        } else {
                            SequisProColor.Gray
                        }
                    ),
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    end.linkTo(parent.end)
                    top.linkTo(avatar.top)
                    bottom.linkTo(avatar.bottom)
                    // Using Gone rather than leaving the icon out keeps the icon ref constrained
                    // while the info column still ends at the parent.
                    visibility = if (isSelected) Visibility.Visible else Visibility.Gone
                },
            )
            Divider(
                modifier = Modifier.constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(info.bottom, 10.dp)
                    width = Dimension.fillToConstraints
                },
                color = SequisProColor.SurfaceGray,
            )

            // Request the next page once the last item is shown and more data is available.
            val shouldLoadMore = index == leadListState.listLead.count { it is GetLeadListResponse } - 1 && !leadListState.nextPage.isBlank()
            // Keyed on shouldLoadMore, the effect restarts only when this row switches between
            // being the last row with more pages and not. With 20 leads and a non-blank nextPage,
            // the row at index 19 fires once; after the next page is appended, that row's key
            // becomes false and the new last row takes over.
            LaunchedEffect(shouldLoadMore) {
                // The effect also runs on first composition when the key is false, so this check
                // keeps other rows from requesting a page.
                if (shouldLoadMore) {
                    context.loadNextPage()
                }
            }
        }
    }
}
