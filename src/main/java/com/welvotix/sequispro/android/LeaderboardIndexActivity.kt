package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexIntent
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState.LeaderboardIndexInitState
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexViewModel
import com.welvotix.sequispro.android.leaderboard.renderLeaderboard
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.ComposeYearMonthPicker
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.YearMonth
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The leaderboard, opened from the home page's leaderboard card: regions ranked for the chosen data type and month.
 * The period and data type filters reload the list.
 */
class LeaderboardIndexActivity : BaseActivity() {

    val viewModel: LeaderboardIndexViewModel by inject()

    val stateHolder: MutableState<LeaderboardIndexState> = mutableStateOf(LeaderboardIndexState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { renderUi() }
        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                stateHolder.value = state
                showLoading(state.loading)
                val initState = state.leaderboardIndexInitState as? LeaderboardIndexInitState.Initialized
                    ?: return@subscribe
                if (initState.listNextAction.isNotEmpty()) {
                    initState.listNextAction.forEach { action ->
                        when (action) {
                            LeaderboardIndexInitState.NextAction.RefreshList -> refreshList()
                            // this screen offers no PDF download (see README)
                            is LeaderboardIndexInitState.NextAction.GoToPreviewPdf -> Unit
                        }
                    }
                    viewModel.dispatch(LeaderboardIndexIntent.CleanNextAction)
                }
            }, { Timber.e(it) }))
        viewModel.dispatch(LeaderboardIndexIntent.Init)
    }

    /** Loads the list for the selected period, data type and sort order. */
    fun refreshList() {
        val initState = stateHolder.value.leaderboardIndexInitState as? LeaderboardIndexInitState.Initialized ?: return
        viewModel.dispatch(
            LeaderboardIndexIntent.RefreshList(initState.selectedPeriod, initState.selectedType.type.orEmpty(), initState.selectedSortBy)
        )
    }

    @Composable
    fun renderUi() {
        val state = stateHolder.value
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            ComposeTitleToolbarGeneral(
                modifier = Modifier.fillMaxWidth(),
                onBack = { finish() },
                title = stringResource(id = 2132019058),
            )
            when (val initState = state.leaderboardIndexInitState) {
                is LeaderboardIndexInitState.Initialized -> RenderInitialized(initState)
                LeaderboardIndexInitState.ErrorRetry -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ComposeErrorRetry(modifier = Modifier, onClickRetry = { viewModel.dispatch(LeaderboardIndexIntent.Init) })
                }
                null -> Unit
            }
        }
    }

    @Composable
    private fun RenderInitialized(initState: LeaderboardIndexInitState.Initialized) {
        val showPeriodPicker = remember { mutableStateOf(false) }
        val showTypePicker = remember { mutableStateOf(false) }
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
            ComposeButtonFilter(
                onClick = { showPeriodPicker.value = true },
                text = initState.selectedPeriod.toString("MMMM yyyy"),
                state = if (initState.selectedPeriod.isEqual(initState.defaultPeriod)) ComposeButtonFilterState.NOT_CHANGED
                else ComposeButtonFilterState.CHANGED,
            )
            Spacer(Modifier.width(8.dp))
            ComposeButtonFilter(
                onClick = { showTypePicker.value = true },
                text = initState.selectedType.labels.orEmpty(),
                state = if (initState.selectedType == initState.defaultType) ComposeButtonFilterState.NOT_CHANGED
                else ComposeButtonFilterState.CHANGED,
            )
        }
        when (val dataState = initState.leaderboardIndexDataState) {
            is LeaderboardIndexInitState.LeaderboardIndexDataState.ShowData -> {
                val regions = dataState.getLeaderboardListResponse.regions.orEmpty()
                if (regions.isEmpty()) {
                    showEmptyState(modifier = Modifier.fillMaxWidth().padding(24.dp))
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item(content = spacer4Before)
                    itemsIndexed(regions) { index, region ->
                        renderLeaderboard(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), region, index + 1)
                    }
                    item(content = spacer24After)
                }
            }
            LeaderboardIndexInitState.LeaderboardIndexDataState.ErrorRetry ->
                ComposeErrorRetry(modifier = Modifier.padding(24.dp), onClickRetry = { refreshList() })
            LeaderboardIndexInitState.LeaderboardIndexDataState.Loading, null ->
                LoadingIndicator(modifier = Modifier.fillMaxWidth().padding(24.dp))
        }
        if (showPeriodPicker.value) {
            val earliest = initState.earliestPeriod ?: initState.selectedPeriod
            val latest = initState.latestPeriod ?: initState.selectedPeriod
            ComposeYearMonthPicker(
                startYearMonth = YearMonth(earliest.year, earliest.monthOfYear),
                endYearMonth = YearMonth(latest.year, latest.monthOfYear),
                selectedYearMonth = YearMonth(initState.selectedPeriod.year, initState.selectedPeriod.monthOfYear),
                onDismissRequest = { showPeriodPicker.value = false },
                onSelectRequest = { yearMonth ->
                    showPeriodPicker.value = false
                    val period = initState.selectedPeriod.withYear(yearMonth.year).withMonthOfYear(yearMonth.month)
                    if (!period.isEqual(initState.selectedPeriod)) {
                        viewModel.dispatch(LeaderboardIndexIntent.OnSelectFilter(period, initState.selectedType, initState.selectedSortBy))
                    }
                },
            )
        }
        if (showTypePicker.value) {
            ComposePickOptionDialog(
                onDismissRequest = { showTypePicker.value = false },
                title = stringResource(R.string.dialog_title_leaderboard_index_filter_type),
                searchable = false,
                option = FieldOption(initState.selectedType.type.orEmpty(), initState.selectedType.labels.orEmpty(), null),
                getListFieldOption = { _, _, _ ->
                    ComposePickOptionGetListResult.Success(
                        initState.listType.map { FieldOption(it.type.orEmpty(), it.labels.orEmpty(), null) }
                    )
                },
                onSelectField = { option ->
                    showTypePicker.value = false
                    initState.listType.firstOrNull { it.type == option.code }
                        ?.takeIf { it != initState.selectedType }
                        ?.let { viewModel.dispatch(LeaderboardIndexIntent.OnSelectFilter(initState.selectedPeriod, it, initState.selectedSortBy)) }
                },
            )
        }
    }
}
