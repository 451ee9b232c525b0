/*
 * Shows contest lists for two statuses, ongoing and finished, as pages of a horizontal pager under
 * a tab row. Each page has its own ContestListViewModel plus a MutableState that only that view
 * model's stream writes. The index view model coordinates the pages: when it emits RefreshAll,
 * every page dispatches Refresh for its own status. onCreate subscribes to the index stream and to
 * every page stream before dispatching Init. Screen-view tracking is keyed by page index and
 * deduplicated through lastReportedPage. onPause clears that marker, so coming back to the screen
 * reports the visible page again.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.contest.ContestStatus
import com.welvotix.sequispro.android.contest.ContestListItem
import com.welvotix.sequispro.android.contest.ContestListItemPlaceholder
import com.welvotix.sequispro.android.contest.list.ContestListIndexIntent
import com.welvotix.sequispro.android.contest.list.ContestListIndexState
import com.welvotix.sequispro.android.contest.list.ContestListIndexViewModel
import com.welvotix.sequispro.android.contest.list.ContestListIntent
import com.welvotix.sequispro.android.contest.list.ContestListState
import com.welvotix.sequispro.android.contest.list.ContestListViewModel
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * A composable lambda that draws nothing.
 */
@get:Composable
internal val contestListEmptyLambda: @Composable () -> Unit
    get() = {}

/**
 * Placeholder row for a loading contest, with 24dp horizontal and 16dp vertical padding.
 */
@get:Composable
internal val contestListContentLambda: @Composable LazyItemScope.() -> Unit
    get() = { ContestListItemPlaceholder(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp, vertical = 16.dp)) }

/**
 * A 16dp vertical gap for use as a lazy list item.
 */
@get:Composable
internal val contestListSpacerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(16.dp)) }

/**
 * The same 16dp gap as contestListSpacerLambda.
 */
@get:Composable
internal val contestListSpacerLambdaB: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(16.dp)) }

/**
 * The same 16dp gap as contestListSpacerLambda.
 */
@get:Composable
internal val contestListSpacerLambdaC: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(16.dp)) }

/**
 * Empty-state view that fills the list viewport, inset by 24dp.
 */
@get:Composable
internal val contestListEmptyStateLambda: @Composable LazyItemScope.() -> Unit
    get() = {
                    showEmptyState(
                        modifier = Modifier
                            .fillParentMaxSize()
                            .padding(24.dp)
                    )
                }


class ContestListIndexActivity : BaseActivity() {
    companion object {
        /**
         * Fallback pager index, used if ON_GOING is ever missing from pages.
         */
        private const val INITIAL_INDEX = 0
    }

    private val viewModel: ContestListIndexViewModel by viewModel()

    private var state by mutableStateOf(ContestListIndexState())
    /**
     * Index of the page last sent to the tracker. -1 means none, so the next valid page is always
     * reported.
     */
    private var lastReportedPage = -1

    /**
     * One tab's bundle: the status it lists, its own list view model, and the Compose state that
     * view model's stream fills.
     */
    private data class ContestPageData(
        val contestStatus: ContestStatus,
        val contestListViewModel: ContestListViewModel,
        val contestListState: MutableState<ContestListState>
    )

    /**
     * The order here (ON_GOING, then FINISHED) is the tab and pager index order. Koin is asked for
     * a ContestListViewModel once per status. The local delegate is read on the next line, so
     * resolution happens while the activity is being constructed.
     */
    private val pages = listOf(ContestStatus.ON_GOING, ContestStatus.FINISHED).map { status ->
        val vm by inject<ContestListViewModel>()
        /**
         * Until the page's view model emits, this holder renders as an empty list, because it is
         * neither ErrorRetry nor ShowData.
         */
        ContestPageData(status, vm, mutableStateOf(ContestListState(null)))
    }

    /**
     * With the current list this gives 0. The fallback covers the -1 that indexOfFirst returns
     * when no page is ON_GOING.
     */
    private val initialPage = pages.indexOfFirst { it.contestStatus == ContestStatus.ON_GOING }
        .takeIf { it >= 0 } ?: INITIAL_INDEX

    /**
     * Updated by Render on every composition, so that onResume reports the page the user was last
     * on.
     */
    private var currentPage = initialPage

    /**
     * The result of the detail screen is not used; the empty callback exists only so the launcher
     * can start activities.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastReportedPage = -1
        setContent {
            Render()
        }

        // The index stream stores the state for Render and carries out that state's one-shot
        // actions.
        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s ->
                state = s
                // Each queued action is acted on here. RefreshAll fans out to every page's own
                // view model, passing that page's status.
                s.listNextAction.forEach { action ->
                    when (action) {
                        ContestListIndexState.NextAction.RefreshAll -> {
                            pages.forEach { page ->
                                page.contestListViewModel.dispatch(ContestListIntent.Refresh(page.contestStatus))
                            }
                        }
                    }
                }
                // Acknowledges the handled actions so they are not run again on the next emission.
                // Without the emptiness check, every state emitted after a reset would trigger yet
                // another reset.
                if (s.listNextAction.isNotEmpty()) {
                    viewModel.dispatch(ContestListIndexIntent.ResetNextAction.INSTANCE)
                }
            }, { e ->
                Timber.e(e)
            }))

        // One subscription per page writes into that page's MutableState, so a page's emissions
        // recompose only the composables that read it.
        pages.forEach { page ->
            disposables.add(page.contestListViewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s ->
                    page.contestListState.value = s
                }, { e ->
                    Timber.e(e)
                }))
        }

        // Dispatched only after every subscription is in place.
        viewModel.dispatch(ContestListIndexIntent.Init.INSTANCE)
        // Reports the starting page. Because lastReportedPage now equals initialPage, the first
        // composition of Render does not report it a second time.
        trackScreenView(initialPage)
    }

    /**
     * One tab's list. An ErrorRetry state fills the viewport with a retry that refreshes this
     * status. Otherwise the list shows the ShowData contests, and any other data state, including
     * the initial one, gives an empty list.
     */
    @Composable
    fun ContestListPage(
        modifier: Modifier,
        contestStatus: ContestStatus,
        contestListViewModel: ContestListViewModel,
        contestListState: ContestListState
    ) {
        LazyColumn(modifier = modifier) {
            if (contestListState.dataState is ContestListState.DataState.ErrorRetry) {
                item {
                    ComposeErrorRetry(Modifier.fillParentMaxSize().padding(24.dp)) {
                        contestListViewModel.dispatch(ContestListIntent.Refresh(contestStatus))
                    }
                }
            } else {
                (contestListState.dataState as? ContestListState.DataState.ShowData)?.listGetContestListResponse.orEmpty().forEach { contest ->
                    item {
                        // The third argument is true only on the ongoing tab. A tap opens that
                        // contest's detail through resultLauncher.
                        ContestListItem(
                            Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                            contest,
                            contestStatus == ContestStatus.ON_GOING
                        ) {
                            resultLauncher.launch(
                                ContestDetailActivity.createIntent(this@ContestListIndexActivity, contest)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing the marker in onPause lets onResume send a fresh screen view even when the page has
     * not changed.
     */
    override fun onPause() {
        super.onPause()
        lastReportedPage = -1
    }

    override fun onResume() {
        super.onResume()
        // Before the first composition currentPage is still initialPage; after that it is the
        // pager page last seen by Render.
        trackScreenView(currentPage)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Render() {
        // Reading this snapshot state subscribes Render to every emission from the index view
        // model.
        val indexState = state
        val scope = rememberCoroutineScope()
        // The page count comes from pages, so adding a status there adds both a tab and a pager
        // page.
        val pagerState = rememberPagerState(initialPage = initialPage) { pages.size }
        // pagerState.currentPage is snapshot state. A finished swipe or tab scroll therefore
        // recomposes this code, which updates currentPage and reports the new page once.
        currentPage = pagerState.currentPage
        trackScreenView(currentPage)

        Column(modifier = Modifier.fillMaxSize()) {
            ComposeTitleToolbarGeneral(
                Modifier.fillMaxWidth(),
                { finish() },
                // Toolbar title
                stringResource(2132017621)
            )

            // Each tab sets its own text colour, so the white contentColor does not show in the
            // labels. The teal indicator follows the pager's current page, and the empty divider
            // removes the default line.
            PrimaryScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.White,
                contentColor = Color.White,
                indicator = {
                    TabRowDefaults.PrimaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(pagerState.currentPage),
                        width = Dp.Unspecified,
                        color = SequisProColor.Teal
                    )
                },
                divider = { }
            ) {
                // Tabs follow the order of pages. The selected tab's label is teal and the others
                // are grey.
                pages.forEachIndexed { index, page ->
                    val selected = index == pagerState.currentPage
                    Tab(
                        selected = selected,
                        onClick = {
                            scope.launch {
                                // The scroll is animated. Tab selection and tracking update once
                                // the pager's currentPage changes.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(
                                text = stringResource(page.contestStatus.titleRes),
                                color = if (selected) SequisProColor.Teal else SequisProColor.Gray,
                                style = SequisProText.LabelMedium,
                            )
                        }
                    )
                }
            }

            // A 1dp line separating the tab row from the pager.
            Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = SequisProColor.SurfaceGray)

            // beyondViewportPageCount equal to the page count keeps every page composed, including
            // those off screen.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                beyondViewportPageCount = pages.size,
            ) { index ->
                val page = pages[index]
                ContestListPage(
                    modifier = Modifier.fillMaxSize(),
                    contestStatus = page.contestStatus,
                    contestListViewModel = page.contestListViewModel,
                    contestListState = page.contestListState.value,
                )
            }
        }
    }

    /**
     * Sends at most one screen view per change of page. For example, starting on page 0 reports
     * the ongoing list and sets the marker to 0, and later compositions on page 0 return early.
     * Swiping to page 1 then reports the finished list. After onPause resets the marker to -1,
     * onResume on page 1 reports the finished list again.
     */
    private fun trackScreenView(page: Int) {
        if (page == lastReportedPage || page < 0) return
        // An index outside pages returns here without touching lastReportedPage.
        val pageStatus = pages.getOrNull(page)?.contestStatus ?: return
        lastReportedPage = page

        // The when is an expression with no else branch, so every ContestStatus value needs a
        // pair, even UPCOMING, which pages does not contain.
        val (name, subCategory) = when (pageStatus) {
            ContestStatus.UPCOMING -> "team_contest-list_upcoming" to "team_list_upcoming"
            ContestStatus.ON_GOING -> "team_contest-list_ongoing" to "team_list_ongoing"
            ContestStatus.FINISHED -> "team_contest-list_finished" to "team_list_finished"
        }
        // All three statuses share the same screen category; only the screen name and subcategory
        // differ.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to name,
                TrackerParamKey.SCREENCATEGORY to "team_contest",
                TrackerParamKey.SCREENSUBCATEGORY to subCategory
            )
        )
    }
}
