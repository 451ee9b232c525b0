/*
 * Shows a full-height modal bottom sheet where the user picks one FieldOption from a paged list
 * that can also be searched. The composable builds a Pager once and stores its cached flow and a
 * search keyword in ComposePickOptionViewModel state. It then collects that flow into lazy paging
 * items inside the sheet. Typing in the search field writes the keyword to the model and refreshes
 * the items, so a new paging source is made that can read the new keyword. Tapping a row reports a
 * changed choice through onSelectField and then dismisses, and ComposePickOptionItem draws each
 * row.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.ComposeSearchField
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComposePickOptionDialog(
    onDismissRequest: () -> Unit,
    title: String,
    searchable: Boolean,
    enabled: Boolean = true,
    option: FieldOption?,
    getListFieldOption: suspend (page: Int, size: Int, keyword: Any?) -> ComposePickOptionGetListResult,
    model: ComposePickOptionViewModel = viewModel(),
    onSelectField: (FieldOption) -> Unit,
) {
    // The sheet starts expanded and skips the half-expanded stop, so it opens at full height and a
    // downward drag goes straight to hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()

    // Once the sheet has been hidden, the dialog is dismissed
    if(sheetState.currentValue == ModalBottomSheetValue.Hidden) {
        onDismissRequest()
    }

    // Back press animates the sheet closed instead of dismissing directly. The Hidden check above
    // then calls onDismissRequest once the sheet has settled.
    BackHandler {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // The paging flow is built only once and survives recreation
    var reload by rememberSaveable { mutableStateOf(false) }
    // Because the flag is saveable, after the first pass it stays true across recompositions and
    // recreation, and this block never builds a second Pager or resets the keyword again.
    if(!reload) {
        Timber.d("reload")
        // The Pager loads 50 items first, then pages of 20, and asks for the next page once
        // scrolling comes within 20 items of the end. The source gets a lambda rather than the
        // keyword itself, so each new source can read whatever keyword is current in the model.
        // cachedIn ties the cached pages to the view model's scope.
        val flow = Pager(
            PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50),
            pagingSourceFactory = {
                ComposePickOptionPagingSource({ model.state.value.keyword }, getListFieldOption)
            },
        ).flow.cachedIn(model.viewModelScope)
        // The keyword is cleared along with the new flow, so the first load is not filtered by a
        // stale search.
        model.updateState {
            copy(
                listFieldOptionFlow = flow,
                keyword = "",
            )
        }
        reload = true
    }

    // Reading state here recomposes the sheet when the model swaps the flow or changes the
    // keyword.
    val state by model.state.collectAsState()

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContent = {
            val listItems = state.listFieldOptionFlow?.collectAsLazyPagingItems()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The toolbar's back action dismisses right away, without the hide animation used
                // by the system back press.
                ComposeTitleToolbarPresent(
                    modifier = Modifier.fillMaxWidth(),
                    onClickBack = onDismissRequest,
                    title = title,
                )
                if(searchable) {
                    // Each text change stores the keyword first and only then refreshes, so the
                    // paging source created for that refresh sees the new text. listItems is
                    // null-checked because the flow may not be set in state yet.
                    ComposeSearchField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        onTextChange = {
                            model.updateState {
                                copy(
                                    keyword = it,
                                )
                            }
                            listItems?.refresh()
                        }
                    )

                    Spacer(Modifier.height(8.dp))
                }

                if(listItems != null) {
                    // When enabled, the box takes all leftover column height and its content fills
                    // it. When disabled, it only wraps its content.
                    Box(
                        modifier = (if(enabled) Modifier.weight(1f) else Modifier)
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    ) {
                        // Branches are checked in order, so a loading refresh wins over an error,
                        // and an error wins over the empty view. An append error after some rows
                        // have loaded replaces the whole list with the retry view.
                        when {
                            listItems.loadState.refresh is LoadState.Loading ->
                                LoadingIndicator(
                                    modifier = (if(enabled) Modifier.fillMaxHeight() else Modifier)
                                        .fillMaxWidth()
                                        .padding(24.dp)
                                )
                            listItems.loadState.refresh is LoadState.Error ||
                                listItems.loadState.append is LoadState.Error ->
                                showErrorWithRetry(
                                    modifier = (if(enabled) Modifier.fillMaxHeight() else Modifier)
                                        .fillMaxWidth()
                                        .padding(24.dp),
                                    onRetry = { listItems.retry() },
                                )
                            // The empty view appears only once paging reports no more data and no
                            // items arrived, for example a keyword with zero matches.
                            listItems.loadState.append is LoadState.NotLoading &&
                                listItems.loadState.append.endOfPaginationReached &&
                                listItems.itemCount == 0 ->
                                ComposeEmpty(
                                    modifier = (if(enabled) Modifier.fillMaxHeight() else Modifier)
                                        .fillMaxWidth()
                                        .padding(24.dp)
                                )
                            // Any other settled refresh shows the list, including while later
                            // pages are still appending.
                            listItems.loadState.refresh is LoadState.NotLoading -> {
                                LazyColumn(
                                    modifier = (if(enabled) Modifier.fillMaxHeight() else Modifier)
                                        .fillMaxWidth()
                                ) {
                                    items(count = listItems.itemCount) { index ->
                                        val optionItem = listItems[index] as? FieldOption
                                        // A null entry is a placeholder not yet loaded, or a value
                                        // that is not a FieldOption. No row is drawn for it, but
                                        // its divider still is.
                                        if(optionItem != null) {
                                            // The clickable modifier is remembered per item and
                                            // per current option. Tapping the option that is
                                            // already selected sends no onSelectField call, but
                                            // every tap still dismisses the dialog.
                                            val itemModifier = remember(optionItem, option) {
                                                Modifier
                                                    .fillMaxWidth()
                                                    .padding(vertical = 10.dp)
                                                    .clickable {
                                                        if(optionItem != option) {
                                                            onSelectField(optionItem)
                                                        }
                                                        onDismissRequest()
                                                    }
                                            }
                                            ComposePickOptionItem(
                                                modifier = itemModifier,
                                                title = optionItem.title,
                                                selected = optionItem == option,
                                                icon = optionItem.icon
                                            )
                                        }

                                        // Dividers go only between rows: with 3 items they follow
                                        // index 0 and 1 but not index 2.
                                        if(index < listItems.itemCount - 1) {
                                            Divider(
                                                modifier = Modifier.fillMaxWidth(),
                                                color = SequisProColor.Silver,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        },
        content = {}
    )
}

/**
 * Draws one option row: an optional tinted icon and the title inside a weighted row, followed by a
 * fixed 24dp slot for the selection tick.
 */
@Composable
fun ComposePickOptionItem(
    modifier: Modifier,
    title: String,
    selected: Boolean,
    icon: FieldOption.Icon?
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tintColor is converted to an Int and used as an ARGB colour. Without one,
            // Color.Unspecified leaves the drawable's own colours.
            if(icon != null) {
                Icon(
                    painter = painterResource(id = icon.resourceId),
                    contentDescription = null,
                    tint = icon.tintColor?.let { Color(it.toInt()) } ?: Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            // Selection shows in two places: the teal title text here and the tick at the end of
            // the row.
            Text(
                text = title,
                color = if(selected) SequisProColor.Teal else SequisProColor.Charcoal,
                style = SequisProText.LabelMedium,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        if(selected) {
            Icon(
                painter = painterResource(id = com.welvotix.sequispro.android.theme.widget.R.drawable.ic_tick),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        } else {
            // An empty 24dp box stands in for the tick, so unselected rows give their title the
            // same width as the selected row does.
            Box(Modifier.size(24.dp))
        }
    }
}
