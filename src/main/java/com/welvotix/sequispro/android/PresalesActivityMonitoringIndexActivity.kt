/*
 * Shows presales activity monitoring as a drill-down from regions to branches to agents, drawn
 * with Compose from one state object that the view model pushes over an Rx stream. onCreate
 * subscribes to that stream, stores each emitted state in a Compose-observed field and asks the
 * view model for the periods and region/branch lists. When that load finishes, the screen the
 * state names is requested through loadScreen. Row taps, filter dialogs and the back button also
 * end in loadScreen, with the current periods and region/branch lists carried over, so only the
 * view model changes what is shown. Screens other than the region list sit under a bottom sheet of
 * totals, and the back button collapses that sheet before it navigates.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialogData
import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute
import com.welvotix.sequispro.android.presalesactivitymonitoring.Other
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentDetailParcelData
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexDataState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexResult
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeCodeMonitoringUI
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByParcelData
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodParcelData
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Keeps no screen data of its own beyond the latest state, and every composable reads that state,
 * so each new emission recomposes what depends on it.
 */
class PresalesActivityMonitoringIndexActivity : BaseActivity() {

    /**
     * Injected through Koin; every data request leaves the activity as an intent passed to
     * handleIntent.
     */
    private val viewModel: PresalesActivityMonitoringIndexViewModel by inject()
    /**
     * Compose state, so each assignment from the subscriber triggers recomposition. It starts as a
     * default state, so the nullable periods and lists stay null until the view model's first
     * states arrive.
     */
    private var state by mutableStateOf(PresalesActivityMonitoringIndexState())

    companion object {

        // Maps an activity type code to its chart icon. Any code not listed falls through to the
        // total icon; for example "cold_call" gives the cold-call icon, while "visit" gives the
        // total icon.
        @JvmStatic
        fun getTypeIcon(typeCode: String): Int = when (typeCode.toString()) {
            "create_lead" -> R.drawable.ic_chart_bar_black_24dp_create_lead
            "update_lead" -> R.drawable.ic_chart_bar_black_24dp_update_lead
            "create_si" -> R.drawable.ic_chart_bar_black_24dp_create_si
            "create_spaj" -> R.drawable.ic_chart_bar_black_24dp_create_spaj
            "cold_call" -> R.drawable.ic_chart_bar_black_24dp_cold_call
            "sales_presentation" -> R.drawable.ic_chart_bar_black_24dp_sales_presentation
            else -> R.drawable.ic_chart_bar_black_24dp_total
        }

        // Opens the dialog matching the tapped filter chip. It is static, so the activity is
        // passed in and its state is read through it. The period dialog's callback uses the state
        // captured when the dialog opened, while the view-by and sort-by callbacks read
        // activity.state again at the moment the user picks.
        @JvmStatic
        fun handleFilterClick(activity: PresalesActivityMonitoringIndexActivity, data: MonitoringFilterUIData) {
            when (data.type) {
                // A period dialog is built only when both selected periods are known; otherwise
                // the branch yields null and no dialog appears.
                MonitoringFilterType.PERIOD -> {
                    activity.state.let { state ->
                        if (state.selectedStartPeriod != null && state.selectedEndPeriod != null) {
                            // The stored periods are parsed from their string form into a new
                            // JSONObject for the dialog.
                            PresalesActivityMonitoringPeriodParcelData(
                                JSONObject(state.allPeriod.toString()),
                                state.selectedStartPeriod,
                                state.selectedEndPeriod,
                                callback = object : PresalesActivityMonitoringPeriodParcelData.Callback {
                                    // Reloads the same screen with the chosen periods; screen
                                    // type, codes, title and region lists come from the state
                                    // captured when the dialog opened.
                                    override fun onPeriodSelected(
                                        selectedStartPeriod: LocalDate,
                                        selectedEndPeriod: LocalDate
                                    ) {
                                        activity.loadScreen(
                                            state.typeScreen!!,
                                            selectedStartPeriod,
                                            selectedEndPeriod,
                                            state.branchCode,
                                            state.regionId,
                                            state.titleAppBar,
                                            state.listAllRegionBranch,
                                            state.listSelectedRegionBranch
                                        )
                                    }
                                }
                            )
                        } else {
                            // Null makes the following ?.let skip, so the chip tap does nothing
                            // until the periods have loaded.
                            null
                        }
                    }?.let { data ->
                        PresalesActivityMonitoringPeriodDialog().apply {
                            this.presalesActivityMonitoringPeriodParcelData = data
                            // Shown with an empty tag, so the dialog is not looked up by tag
                            // anywhere in this activity.
                            show(activity.supportFragmentManager, "")
                        }
                    }
                }
                // Preselection falls back from the selected list to the full list to an empty
                // list; the dialog always gets the full list, or an empty one, as the set to
                // choose from.
                MonitoringFilterType.VIEW_BY -> {
                    MonitoringViewByDialog().apply {
                        dialogData = MonitoringViewByDialogData(
                            activity.state.listSelectedRegionBranch
                                ?: activity.state.listAllRegionBranch
                                ?: emptyList(),
                            activity.state.listAllRegionBranch ?: emptyList(),
                            object : MonitoringViewByDialog.Callback {
                                // Only the regions and branches change; the screen and period are carried over.
                                override fun onSelectionChanged(listSelectedRegionBranch: List<MonitoringRegionBranch>) = activity.state.let { state ->
                                    activity.loadScreen(state.typeScreen!!, state.selectedStartPeriod!!, state.selectedEndPeriod!!, state.branchCode,
                                        state.regionId, state.titleAppBar, state.listAllRegionBranch, listSelectedRegionBranch)
                                }
                            }
                        )
                        // Shown with an empty tag, like the other dialogs here.
                        show(activity.supportFragmentManager, "")
                    }
                }
                // Sorting goes through its own intent, carrying the chosen sort, the current
                // keyword (empty when null) and the notSearchKeyword flag, instead of through
                // loadScreen, so no screen or period is resent.
                MonitoringFilterType.SORT_BY -> {
                    PresalesActivityMonitoringIndexSortByDialog().apply {
                        parcelData = PresalesActivityMonitoringIndexSortByParcelData(
                            activity.state.selectSortType,
                            callback = { activity.viewModel.handleIntent(PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter(it, activity.state.keyword.orEmpty(), activity.state.notSearchKeyword)) }
                        )
                        // Shown with an empty tag, like the other dialogs here.
                        show(activity.supportFragmentManager, "")
                    }
                }
                else -> Unit
            }
        }
    }

    // region lifecycle & startactivity
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Order matters here: the UI is installed first, then the state stream is subscribed, and only
     * then is the first load requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first composition renders the default state, so the screen starts without rows or
        // periods.
        setContent {
            ComposeRenderUI()
        }
        // observeOn keeps the state assignment and any follow-up loadScreen call on the main
        // thread.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newState ->
                // Every state is shown; once the periods and regions are in, the screen they
                // call for is loaded.
                state = newState as PresalesActivityMonitoringIndexState
                // Keying on the result type limits the automatic load to the emission that
                // finished the period/region fetch, rather than to every later state that still
                // has the same fields set.
                if (newState.lastPresalesActivityMonitoringResult is PresalesActivityMonitoringIndexResult.FinishLoadPeriodRegionBranch &&
                    newState.typeScreen != null && newState.selectedStartPeriod != null && newState.selectedEndPeriod != null) {
                    loadScreen(newState.typeScreen, newState.selectedStartPeriod, newState.selectedEndPeriod, newState.branchCode,
                        newState.regionId, newState.titleAppBar, newState.listAllRegionBranch, newState.listSelectedRegionBranch)
                }
            }, { })
        // Tracked in the compositeDisposable inherited from BaseActivity, together with the
        // activity's other subscriptions.
        compositeDisposable.add(disposable)

        // Issued after subscribing, so the states this request produces reach the subscriber
        // above.
        viewModel.handleIntent(PresalesActivityMonitoringIndexIntent.LoadPeriodsRegionBranch)
    }
    // endregion lifecycle & startactivity

    // region screen
    fun navigateBack() {
        // A local snapshot, so the whole method works from one consistent state.
        val state = state

        // At the default screen, back leaves the activity instead of stepping up a level.
        if (state.typeScreen === state.defaultTypeScreen) {
            finish()
            return
        }
        // Steps one level up by enum position: the name round-trips through valueOf to get an
        // ordinal, and the constant declared just before the current one becomes the new screen.
        val typeScreenIndex = TypeScreen.valueOf(state.typeScreen.toString()).ordinal
        val newTypeScreen = TypeScreen.values()[typeScreenIndex - 1]

        // Branch and agent screens reuse the titles stored in state; any other level gets the
        // dashboard title.
        val newTitle = when (newTypeScreen) {
            TypeScreen.ListBranch -> state.titleAppBranch
            TypeScreen.ListAgent -> state.titleAppAgent
            else -> getString(R.string.title_dashboard)
        }
        // Goes back with the current branch code and region id unchanged.
        showScreen(newTypeScreen, state.branchCode, state.regionId, newTitle)
    }

    /**
     * The single funnel for screen changes: every argument is packed into one LoadScreenType
     * intent. Call sites pass the full region/branch list as listRegion and the selected list as
     * listBranch.
     */
    fun loadScreen(
        typeScreen: TypeScreen,
        startPeriod: LocalDate,
        endPeriod: LocalDate,
        branchCode: String,
        regionId: String,
        title: String,
        listRegion: List<MonitoringRegionBranch>?,
        listBranch: List<MonitoringRegionBranch>?
    ) = viewModel.handleIntent(PresalesActivityMonitoringIndexIntent.LoadScreenType(
        typeScreen,
        startPeriod,
        endPeriod,
        branchCode,
        regionId,
        title,
        listRegion,
        listBranch
    ))

    /**
     * Requests the screen only when both selected periods exist; before the periods load, the call
     * has no effect on the data.
     */
    fun showScreen(typeScreen: TypeScreen, branchCode: String, regionId: String, title: String) {
        state.let { state ->
            if (state.selectedStartPeriod != null && state.selectedEndPeriod != null) {
                loadScreen(
                    typeScreen,
                    state.selectedStartPeriod,
                    state.selectedEndPeriod,
                    branchCode,
                    regionId,
                    title,
                    state.listAllRegionBranch,
                    state.listSelectedRegionBranch
                )
            }
            when (typeScreen) {
                TypeScreen.ListBranch -> state.copy(
                    titleAppBranch = title
                )
                TypeScreen.ListAgent -> state.copy(
                    titleAppAgent = title
                )
                else -> Unit
            }
        }
    }
    // endregion screen

    // region view
    @Composable
    fun ComposeOtherList(
        listData: List<Other>
    ) {
        // Splits the items into two columns by index. For example, four items give a left column
        // of 0..1 and a right column of 2..3; five give a left column of 0..2 and a right column
        // of 3..4. An empty list draws nothing.
        val size = listData.size
        if (size > 0) {
            // An even count splits evenly at size / 2.
            if (size % 2 == 0) {
                Row {
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        var index = 0
                        while (index < size / 2) {
                            val data = listData[index]
                            // false leaves the left column's rows without the leading indent.
                            ComposeOtherItem(data, false)
                            Spacer(modifier = Modifier.height(10.dp))

                            index++
                        }
                    }
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        // The right column starts where the left one stopped.
                        var index = size / 2
                        while (index < size) {
                            // true adds the 24dp leading gap that separates the right column from
                            // the left.
                            ComposeOtherItem(listData[index], true)
                            Spacer(modifier = Modifier.height(10.dp))

                            index++
                        }
                    }
                }
            } else {
                // An odd count puts the extra item in the left column.
                Row {
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        var index = 0
                        // For an odd count the left column runs to size / 2 + 1; with seven items
                        // that is indices 0..3.
                        while (index < size / 2 + 1) {
                            val data = listData[index]
                            ComposeOtherItem(data, false)
                            Spacer(modifier = Modifier.height(10.dp))

                            index++
                        }
                    }
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        // With seven items the right column starts at index 4, so no item is drawn
                        // twice or skipped.
                        var index = size / 2 + 1
                        while (index < size) {
                            ComposeOtherItem(listData[index], true)
                            Spacer(modifier = Modifier.height(10.dp))

                            index++
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun ComposeOtherItem(other: Other, isRightBorder: Boolean) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The flag only adds a leading spacer; it draws no border.
            if (isRightBorder) {
                Spacer(modifier = Modifier.width(24.dp))
            }
            Icon(
                painter = painterResource(
                    getTypeIcon(other.typeCode.toString())
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Box(
                modifier = Modifier
                    .weight(1f),
            ) {
                // A null title skips the text, but the weighted box still takes its space, so the
                // amount stays aligned.
                other.typeTitle?.also {
                    Text(
                        text = it,
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = SequisProColor.Charcoal,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = SequisProText.CaptionSmall,
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .width(44.dp),
            ) {
                Text(
                    text = other.amount.toString(),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = SequisProText.CaptionSmall,
                )
            }
        }
    }

    /**
     * One card per region, branch or agent. Tapping the card drills one level down, and the card
     * shows a name line, a progress ring, a divider, the activity grid and, on the agent list, a
     * detail button.
     */
    @Composable
    fun ComposeAttributeList(
        modifier: Modifier,
        attribute: Attribute
    ) {
        // The click lambda uses this snapshot, taken when the card was composed.
        val state = state

        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .padding(24.dp, 8.dp, 24.dp, 8.dp)
                .clickable {
                    // a region opens its branches, a branch its agents, an agent the agent's activities
                    when (state.typeScreen) {
                        // Region to branch list: keeps the current branch code, takes this
                        // region's id, and uses the region name as the new title.
                        TypeScreen.ListRegion -> showScreen(TypeScreen.ListBranch, state.branchCode, attribute.regionId.toString(), attribute.regionName.toString())
                        // Branch to agent list: takes this branch's code, keeps the current region
                        // id, and uses the branch name as the title.
                        TypeScreen.ListBranch -> showScreen(TypeScreen.ListAgent, attribute.branchCode.toString(), state.regionId, attribute.branchName.toString())
                        // Agent rows open the agent's own activity screen instead of loading
                        // another list.
                        TypeScreen.ListAgent -> openAgent(attribute.agentName.toString(), attribute.agentCode.toString())
                        else -> Unit
                    }
                },
        ) {
            Column {
                // orEmpty turns absent names into empty strings, which the name composable skips
                // over when choosing what to show.
                ComposeBranchRegionName(attribute.regionName.orEmpty(), attribute.branchName.orEmpty(), attribute.agentName.orEmpty(), attribute.agentCode.orEmpty())
                // The ring compares policyInforce with appointment; without activities no ring is
                // drawn.
                attribute.activities?.let { ComposeContentRegion(it.policyInforce, it.appointment) }
                HorizontalDivider(Modifier.fillMaxWidth().padding(vertical = 8.dp), 1.dp, SequisProColor.LightGray)
                attribute.activities?.others?.let { ComposeOtherList(it) }
                // Only agent cards get the detail button; it opens the same screen as tapping the
                // card.
                if (state.typeScreen == TypeScreen.ListAgent) ComposeActionButton(attribute.agentName.toString(), attribute.agentCode.toString())
            }
        }
    }

    /** Opens an agent's activities in the periods chosen here; nothing opens before the periods are known. */
    fun openAgent(agentName: String, agentCode: String) {
        // Exits silently unless both selected periods and the default start period are known,
        // because all three go into the detail parcel.
        val state = state
        if (state.selectedStartPeriod == null || state.selectedEndPeriod == null || state.defaultStartPeriod == null) return
        // Launched through resultLauncher, whose result callback does nothing, so returning from
        // the agent screen does not trigger a reload. Periods travel in their string form inside
        // the parcel under "parcel_data".
        resultLauncher.launch(Intent(this, PresalesActivityMonitoringAgentActivity::class.java).putExtra("parcel_data",
            PresalesActivityMonitoringAgentDetailParcelData(agentName, agentCode, state.allPeriod.toString(),
                state.defaultStartPeriod, state.selectedStartPeriod, state.selectedEndPeriod)))
    }

    @Composable
    fun ComposeShowData(
        modifier: Modifier,
        showData: PresalesActivityMonitoringIndexDataState.ShowData
    ) {
        // A null list shows an empty column instead of failing.
        val listData = showData.activityMonitoringRegions ?: emptyList()
        LazyColumn(
            modifier = modifier
        ) {
            // Each item is cast to Attribute and gets the same modifier passed down as the card's
            // modifier.
            items(listData) { attribute ->
                ComposeAttributeList(modifier, attribute as Attribute)
            }
        }
    }
    // endregion view

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ComposeRenderUI() {
        // The filter chip row sits on top. The region list is drawn directly below it, and every
        // deeper level is wrapped in a bottom sheet with its own back handling.
        val state = state
        // The same height is the sheet's visible peek and the content's bottom padding, so the
        // last rows are not hidden under the collapsed sheet.
        val peekHeight = 54.dp
        val scope = rememberCoroutineScope()
        val scaffoldState = rememberBottomSheetScaffoldState()
        Column {
        // the filter row: the period, sort-by and view-by chips
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            val listMonitoringFilterUIData = state.listMonitoringFilterUIData
            // Content types come from LazyRowItemKeys, and the items are given no keys, so they
            // are identified by position.
            val contentType = LazyRowItemKeys(listMonitoringFilterUIData)
            // Built once per composition of the row and called for each index with the row's item
            // scope.
            val itemContent = LazyRowItemContent(listMonitoringFilterUIData, state, this@PresalesActivityMonitoringIndexActivity)
            items(listMonitoringFilterUIData.size, null, contentType) { index ->
                itemContent(this, index)
            }
        }
        // On the region list no BackHandler is installed here, so back falls to the activity's
        // default handling.
        if(state.typeScreen === TypeScreen.ListRegion) {
            val mainModifier = Modifier.fillMaxSize()
            ComposeMainContent(mainModifier, state)
        } else {
            // The first back press collapses an expanded sheet to its peek height; only a press
            // with the sheet not expanded navigates up a level.
            BackHandler {
                if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                    scope.launch { scaffoldState.bottomSheetState.partialExpand() }
                } else {
                    navigateBack()
                }
            }
            // With the drag handle removed, the sheet is toggled by tapping its header row.
            BottomSheetScaffold(
                sheetContent = { ComposeBottomSheet(Modifier, scaffoldState, state, scope) },
                scaffoldState = scaffoldState,
                sheetPeekHeight = peekHeight,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                sheetContainerColor = Color.White,
                sheetDragHandle = null,
                content = { ComposeMainContent(Modifier.fillMaxSize().padding(bottom = peekHeight), state) },
            )
        }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ComposeBottomSheet(modifier: Modifier, bottomSheetScaffoldState: BottomSheetScaffoldState, state: PresalesActivityMonitoringIndexState, scope: CoroutineScope) {
        // Read during composition; the click lambda decides between collapse and expand from this
        // value, not from a fresh read.
        val isExpanded = bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded
        Column(
            modifier = modifier,
        ) {
            // Remembered so it survives recomposition; with the indication set to null, tapping
            // the header shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .clickable(interactionSource = interactionSource, indication = null) {
                        scope.launch {
                            if (isExpanded) {
                                bottomSheetScaffoldState.bottomSheetState.partialExpand()
                            } else {
                                bottomSheetScaffoldState.bottomSheetState.expand()
                            }
                        }
                    }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.total_monitoring),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.HeadingSmall,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The label switches between R.string.detail and R.string.details to follow the
                // sheet's state.
                Text(
                    text = when (isExpanded) {
                        true -> stringResource(R.string.detail)
                        false -> stringResource(R.string.details)
                    },
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Teal,
                    textAlign = TextAlign.End,
                    style = SequisProText.LabelSmall,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The arrow points up while the sheet is expanded and down while it is not.
                Icon(
                    painter = painterResource(
                        when (isExpanded) {
                            true -> R.drawable.ic_baseline_keyboard_arrow_up_24
                            else -> R.drawable.ic_baseline_keyboard_arrow_down_24
                        }
                    ),
                    contentDescription = null,
                    tint = SequisProColor.Teal
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Dividers go only between rows: three totals get two dividers and a single total gets
            // none. A null list draws nothing.
            state.listPresalesActivityMonitoringTotalUIData?.also { list ->
                list.forEachIndexed { index, pair ->
                    ComposeLabelValue(Modifier.fillMaxWidth(), pair)
                    if (index < list.size - 1) {
                        Spacer(modifier = Modifier.height(6.dp))
                        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, SequisProColor.Divider)
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }
            // A divider precedes the first type row so it is set off from the totals above, and it
            // is drawn even when the totals list is null.
            state.listPresalesActivityMonitoringTotalTypeUIData?.also { list ->
                Spacer(modifier = Modifier.height(6.dp))
                HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, SequisProColor.Divider)
                Spacer(modifier = Modifier.height(6.dp))
                list.forEachIndexed { index, data ->
                    ComposeTypeCode(Modifier.fillMaxWidth(), data)
                    if (index < list.size - 1) {
                        Spacer(modifier = Modifier.height(6.dp))
                        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, SequisProColor.Divider)
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }
        }
    }

    @Composable
    fun ComposeLabelValue(
        modifier: Modifier,
        pair: Pair<*, *>
    )  {
        // Both halves of the pair are cast to String. The label sits at the start and the value
        // takes the rest of the row, aligned to the end.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = pair.first as String,
                color = SequisProColor.Charcoal,
                style = SequisProText.LabelSmall,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = pair.second as String,
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.End,
                style = SequisProText.BodySmall,
            )
        }
    }

    @Composable
    fun ComposeTypeCode(
        modifier: Modifier,
        typeCodeMonitoringUI: TypeCodeMonitoringUI
    ) {
        // The same icon mapping as the activity grid, followed by the type's title and its count
        // aligned to the end.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(
                    getTypeIcon(typeCodeMonitoringUI.typeCode)
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = typeCodeMonitoringUI.title,
                color = SequisProColor.Gray,
                style = SequisProText.LabelSmall,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The count is grouped in the locale's style.
            Text(
                text = NumberUtil.formatDecimal(
                    typeCodeMonitoringUI.amount.toDouble()
                ),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Gray,
                textAlign = TextAlign.End,
                style = SequisProText.LabelSmall,
            )
        }
    }

    @Composable
    fun ComposeMainContent(modifier: Modifier, state: PresalesActivityMonitoringIndexState) {
        // Only the ShowData state draws rows; any other data state leaves the area empty.
        ConstraintLayout(
            modifier = modifier
        ) {
            Column {
                // Rows are drawn once the view model has delivered a list.
                (state.presalesActivityMonitoringIndexDataState as? PresalesActivityMonitoringIndexDataState.ShowData)?.let {
                    ComposeShowData(Modifier, it)
                }
            }
        }
    }

    @Composable
    fun ComposeBranchRegionName(
        branchCode: String,
        regionId: String,
        label: String,
        dataId: String
    ) {
        // Used only to hide the chevron on the agent list.
        val state = state

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 0.dp, 0.dp, 8.dp),
        ) {
            // the region's or the branch's name, else the agent's code and name
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Takes the first non-empty of the first two arguments; otherwise, the label,
                // prefixed as "123 - X" when dataId is "123" and label is "X", or just "X" when
                // dataId is empty. With all arguments empty, the text is empty.
                Text(
                    text = listOf(branchCode, regionId).firstOrNull { it.isNotEmpty() }
                        ?: label.takeIf { it.isNotEmpty() }?.let { if (dataId.isEmpty()) it else "$dataId - $it" } ?: "",
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.HeadingSmall,
                )
                // The chevron marks rows that drill further; agent rows open a detail screen
                // instead.
                if (state.typeScreen != TypeScreen.ListAgent) {
                    Icon(painter = painterResource(R.drawable.icons_chevron_down), contentDescription = null)
                }
            }
        }
    }

    @Composable
    fun ComposeContentRegion(
        activityTotalSelf: Int,
        activityTotalOthers: Int
    ) {
        // Turns the two counts into a percentage capped at 100. For example, 30 of 40 gives 75 and
        // a progress of 0.75; 50 of 40 gives 125, clamped to 100 for a full ring. A zero or
        // negative count on either side gives 0, which also avoids dividing by zero.
        var totalLocal = when {
            activityTotalSelf <= 0 || activityTotalOthers <= 0 -> 0f
            else -> activityTotalSelf.toFloat() / activityTotalOthers * 100
        }
        if (totalLocal >= 100f) {
            totalLocal = 100f
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // The percentage is divided by 100 again, since the indicator takes a fraction from 0
            // to 1.
            ComposeProgressBar(Modifier, totalLocal / 100f)
        }
    }

    @Composable
    fun ComposeProgressBar(
        modifier: Modifier,
        width: Float
    ) {
        // Uses the indicator's default stroke width, so the grey track circle and the progress arc
        // have the same thickness.
        val stroke = with(LocalDensity.current) {
            Stroke(width = ProgressIndicatorDefaults.CircularStrokeWidth.toPx(), cap = StrokeCap.Butt)
        }
        Canvas(modifier = modifier) {
            drawCircle(
                color = SequisProColor.Divider,
                radius = (size.minDimension - stroke.width) / 2,
                style = stroke,
            )
        }
        // The width parameter carries the progress fraction from 0 to 1.
        CircularProgressIndicator(
            progress = width,
            modifier = Modifier.fillMaxSize(),
            color = SequisProColor.progress,
        )
    }

    @Composable
    fun ComposeActionButton(
        branchCode: String,
        regionId: String
    ) {
        val state = state

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            ComposeButton(
                modifier = Modifier.fillMaxWidth(),
                type = ComposeButtonType.NORMAL_OUTLINED,
                onClick = { openAgent(branchCode, regionId) },
                text = stringResource(R.string.view_detail)
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
