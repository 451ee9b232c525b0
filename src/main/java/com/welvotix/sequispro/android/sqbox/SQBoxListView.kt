/*
 * Renders a list screen with a back toolbar, a search field, a horizontally scrolling row of two
 * filter buttons and the list itself, all inside a pull-to-refresh container. Category, attachment
 * type and list content come from SQBoxState, and user actions go back out through the callbacks,
 * so the caller must update the state before the buttons and list change. Search text reaches
 * searchRequest after a 300 ms delay, while picking a category or type is left to
 * onKategoriClicked and onJenisClicked.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute
import com.welvotix.sequispro.android.core.server.contract.SQBoxAttribute
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState
import com.welvotix.sequispro.android.theme.widget.ComposeSearchField
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SQBoxListView(
    modifier: Modifier,
    state: SQBoxState,
    onBack: () -> Unit,
    onErrorClick: () -> Unit,
    onDetailClicked:(DataWithAttribute<SQBoxAttribute>) -> Unit,
    searchRequest:(String) -> Unit,
    onJenisClicked:() -> Unit,
    onKategoriClicked:() -> Unit,
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { ComposeTitleToolbarGeneral(modifier = Modifier.fillMaxWidth(), onBack = onBack, title = stringResource(id = R.string.sedoxe_saya))}
    ) { innerPadding ->
        val refreshState = rememberSwipeRefreshState(isRefreshing = false)
        // Pulling to refresh reloads the list through the error/retry callback
        SwipeRefresh(
            state = refreshState,
            onRefresh = { onErrorClick() },
            modifier = Modifier.fillMaxSize()
        ) {
            // The vertical chain is search field 10 dp below the top, filter row 10 dp below the
            // search field, then the list 10 dp below the filter row, stretched to the bottom.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .verticalScroll(rememberScrollState())
            ) {
                val searchRef = createRef()
                // The query is seeded from state.search only on first composition, because
                // remember has no keys; later changes to state.search do not reset it.
                var searchKey by remember {
                    mutableStateOf(state.search)
                }
                val contentRef = createRef()
                val coroutine = rememberCoroutineScope()
                // All three refs are created before any constrainAs block, because the content and
                // filter blocks link to refs declared here.
                val filterRef = createRef()

                // Maps attachmentType values to labels, with the empty string meaning all types; a
                // value missing from the map shows an empty label on the type button.
                val listTypeTranslation = mapOf(
                    "" to stringResource(id = R.string.semua_jenis),
                    "document" to stringResource(id = R.string.document),
                    "video" to stringResource(id = R.string.video),
                    "image" to stringResource(id = R.string.image)
                )

                // The list fills the width and the space between the filter row and the parent
                // bottom.
                val contentModifier = Modifier.constrainAs(contentRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(filterRef.bottom, 10.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }

                LazyRow(
                    modifier = Modifier.constrainAs(filterRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(searchRef.bottom, 10.dp)
                        width = Dimension.fillToConstraints
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 24 dp spacers at both ends match the search field's side margins, while
                    // the row itself spans the full width so items can scroll to the edges.
                    item {
                        Spacer(modifier = Modifier.width(24.dp))
                    }
                    item {
                        // Only SQBoxType entries are searched for an id equal to state.type; no
                        // match, including an empty type, falls back to the all-types label.
                        val categoryName = state.listSQBoxType.filterIsInstance<SQBoxType>().find { it.id == state.type }?.name
                            ?: stringResource(id = R.string.semua_jenis)
                        // The category button is limited to 60% of the screen width
                        val buttonWidth = (LocalConfiguration.current.screenWidthDp * 0.6f).dp
                        ComposeButtonFilter(
                            modifier = Modifier.widthIn(max = buttonWidth),
                            onClick = onKategoriClicked,
                            text = "${stringResource(id = R.string.kategori)}: $categoryName",
                            state = if (state.type.isNotEmpty()) ComposeButtonFilterState.CHANGED else ComposeButtonFilterState.NOT_CHANGED,
                        )
                    }
                    item {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    item {
                        ComposeButtonFilter(
                            modifier = Modifier,
                            onClick = onJenisClicked,
                            text = "${stringResource(id = R.string.jenis_liwat)}: ${listTypeTranslation[state.attachmentType] ?: ""}",
                            state = if (state.attachmentType.isNotEmpty()) ComposeButtonFilterState.CHANGED else ComposeButtonFilterState.NOT_CHANGED
                        )
                    }
                    item {
                        Spacer(modifier = Modifier.width(24.dp))
                    }
                }
                ComposeSearchField(modifier = Modifier.constrainAs(searchRef) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(parent.top, 10.dp)
                    width = Dimension.fillToConstraints
                }, onTextChange = {
                    coroutine.launch {
                        searchKey = it
                        delay(300L)
                        searchRequest.invoke(it)
                    }
                })
                // The list gets the same retry callback as pull-to-refresh, so both reload the
                // list through onErrorClick.
                ListSQBox(modifier = contentModifier, state = state, onDetailClicked = onDetailClicked, onClickRetry = onErrorClick)
            }
        }
    }
}
