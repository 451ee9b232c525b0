/*
 * Shows one level of a drill-down list (regions, branches or agents) for a four-box-plus box and
 * period, with a summary in a bottom sheet. onCreate draws the Compose UI, subscribes to the view
 * model's state stream and dispatches Init from the "parcel_data" extra. Each emitted state
 * replaces the single `state` holder that RenderUI reads. When an emission's last result is
 * FinishInit, reloadData dispatches Reload built from that state. Tapping a clickable row starts a
 * new instance of this activity one level down, and onResume sends a screen-view event for the
 * current level.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.formatTitle
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUtil
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailIntent
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailParcelData
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailResult
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailScreenType
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailScreenTypeDataState
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailState
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewModel
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewParam
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.Shimmer
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

class FourBoxPlusDetailActivity : BaseActivity() {

    /**
     * Resolved by Koin on first `.value`; the same view model instance serves the subscription in
     * onCreate, reloadData and every dispatch.
     */
    private val viewModelLazy: Lazy<FourBoxPlusDetailViewModel> = inject()

    /**
     * Used only by buildMasterParam, to resolve the sort label.
     */
    private val resourceUsecaseLazy: Lazy<ResourceUsecase> = inject()

    /**
     * Single snapshot state for the whole screen: each emission replaces it wholesale, and because
     * RenderUI reads `state.value`, every replacement recomposes the UI.
     */
    private val state = mutableStateOf(FourBoxPlusDetailState())

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * activity result API requires; the callback has no body, so the launched level's result is
     * not read.
     */
    private val screenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Stays null when the intent carries no "parcel_data" extra; onResume then sends no
     * screen-view event.
     */
    private var parcelData: FourBoxPlusDetailParcelData? = null

    companion object {

        /**
         * Builds the analytics screen name from the level and the grouped box name. For example,
         * AGENT_LIST with "inpipe_box" gives "monitoring_4boxplus-inpipe_box-agency-detail". Any
         * box name other than the three groups gives an empty string at every level.
         */
        private fun getTrackerScreenName(fourBoxPlusDetailScreenType: FourBoxPlusDetailScreenType, boxType: String): String {
            return when(fourBoxPlusDetailScreenType) {
                FourBoxPlusDetailScreenType.REGION_LIST -> {
                    when(boxType) {
                        "main_box" -> "monitoring_4boxplus-main_box-region-detail"
                        "reserved_box" -> "monitoring_4boxplus-reserved_box-region-detail"
                        "inpipe_box" -> "monitoring_4boxplus-inpipe_box-region-detail"
                        else -> ""
                    }
                }

                FourBoxPlusDetailScreenType.BRANCH_LIST -> {
                    when(boxType) {
                        "main_box" -> "monitoring_4boxplus-main_box-branch-detail"
                        "reserved_box" -> "monitoring_4boxplus-reserved_box-branch-detail"
                        "inpipe_box" -> "monitoring_4boxplus-inpipe_box-branch-detail"
                        else -> ""
                    }
                }

                FourBoxPlusDetailScreenType.AGENT_LIST -> {
                    when(boxType) {
                        "main_box" -> "monitoring_4boxplus-main_box-agency-detail"
                        "reserved_box" -> "monitoring_4boxplus-reserved_box-agency-detail"
                        "inpipe_box" -> "monitoring_4boxplus-inpipe_box-agency-detail"
                        else -> ""
                    }
                }
            }
        }

        /**
         * Lives in the companion but takes the activity, so it can read the private `state` and
         * `viewModelLazy`. It is called from the subscriber in onCreate once Init has finished.
         */
        private fun reloadData(activity: FourBoxPlusDetailActivity) {
            // Falls back to the region level, the current time and an empty box type when the
            // state has no value yet, so Reload is always given non-null arguments.
            val screenType = activity.state.value.screenTypeDataState ?: FourBoxPlusDetailScreenTypeDataState.RegionList
            val selectedPeriod = activity.state.value.selectedPeriod ?: DateTime.now()
            val boxType = activity.state.value.boxType?:""
            // Both region/branch lists are passed through unchanged, nulls included; they come
            // from the parcel via Init and are forwarded again by openNextLevel.
            val listSelectedRegionBranch = activity.state.value.listSelectedRegionBranch
            val listAllRegionBranch = activity.state.value.listAllRegionBranch

            activity.viewModelLazy.value.dispatch(
                FourBoxPlusDetailIntent.Reload(
                    screenTypeDataState = screenType,
                    selectedPeriod = selectedPeriod,
                    boxType = boxType,
                    listSelectedRegionBranch = listSelectedRegionBranch,
                    listAllRegionBranch = listAllRegionBranch
                )
            )
        }

        /**
         * Folds a detailed box code into one of three groups used for tracking. For example,
         * "box_3" gives "main_box", "reserved_never_sell" gives "reserved_box" and "aip_7_9_month"
         * gives "inpipe_box". Any other code gives an empty string.
         */
        fun getBoxName(boxType: String): String {
            return when(boxType) {
                "box_0" -> "main_box"
                "box_1" -> "main_box"
                "box_2" -> "main_box"
                "box_3" -> "main_box"
                "box_4" -> "main_box"

                "reserved" -> "reserved_box"
                "reserved_never_sell" -> "reserved_box"

                "aip_newly_join" -> "inpipe_box"
                "aip_1_3_month" -> "inpipe_box"
                "aip_4_6_month" -> "inpipe_box"
                "aip_7_9_month" -> "inpipe_box"
                "aip_10_12_month" -> "inpipe_box"
                "aip_13_15_month" -> "inpipe_box"
                "aip_16_18_month" -> "inpipe_box"
                "aip_19_21_month" -> "inpipe_box"
                "aip_22_24_month" -> "inpipe_box"
                "aip_25_month" -> "inpipe_box"
                else -> ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The UI is set before any state arrives, so it first renders the default
        // FourBoxPlusDetailState: no title, and an empty list unless isLoading is set.
        setContent { RenderUI() }

        // Emissions are moved to the main thread before `state` is written, because Compose
        // snapshot state backs the UI.
        val disposable: Disposable = viewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newState ->
                state.value = newState
                // once set up from the parcel, the screen loads its level's rows
                if (newState.lastFourBoxPlusDetailResult is FourBoxPlusDetailResult.FinishInit) reloadData(this)
            }, {
            })
        // The subscription is handed to the base activity's compositeDisposable, which owns its
        // lifetime from here on.
        compositeDisposable.add(disposable)

        // Without the extra, no Init is dispatched, no FinishInit follows, and the screen keeps
        // its default state.
        intent?.let { intent ->
            intent.getParcelableExtra<FourBoxPlusDetailParcelData?>("parcel_data")?.let { parcelData ->
                this.parcelData = parcelData

                viewModelLazy.value.dispatch(
                    FourBoxPlusDetailIntent.Init(
                        fourBoxPlusDetailParcelData = parcelData
                    )
                )
            }
        }
    }

    /**
     * Runs on every resume, including when the user comes back from a deeper level, so each return
     * sends another screen-view event.
     */
    override fun onResume() {
        super.onResume()
        parcelData?.let { parcelData ->
            val boxType = parcelData.boxType
            val boxName = getBoxName(boxType = boxType)
            // Only the two reserved codes are renamed for tracking: "reserved" becomes
            // "reserved_sell" and "reserved_never_sell" becomes "never_sell". Every other code is
            // sent as is. For example, "box_2" on a branch level gives the screen name
            // "monitoring_4boxplus-main_box-branch-detail" and the type name "box_2".
            val typeName = when(boxType) {
                "reserved" -> "reserved_sell"
                "reserved_never_sell" -> "never_sell"
                else -> boxType
            }

            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to getTrackerScreenName(parcelData.fourBoxPlusDetailScreenType, boxName),
                    TrackerParamKey.SCREENCATEGORY to "monitoring_4boxplus",
                    TrackerParamKey.SCREENSUBCATEGORY to boxName,
                    TrackerParamKey.TYPE_NAME to typeName,
                )
            )
        }
    }

    /**
     * Hosts the list as the scaffold's body and the summary as a bottom sheet that stays peeked at
     * its collapsed height.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun RenderUI() {
        val localState = state.value
        // The same height serves as the sheet's peek height and as the body's bottom padding, so
        // the last list rows are not hidden under the collapsed sheet.
        val sheetPeekHeight = 54.dp
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberBottomSheetScaffoldState()

        // Back first collapses an expanded sheet to its peek height, and only closes the screen
        // when the sheet is not expanded. partialExpand suspends, hence the coroutine launch.
        BackHandler {
            if (sheetState.bottomSheetState.currentValue == SheetValue.Expanded) {
                coroutineScope.launch { sheetState.bottomSheetState.partialExpand() }
            } else {
                finish()
            }
        }

        BottomSheetScaffold(
            sheetContent = {
                BottomSheetContent(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    bottomSheetScaffoldState = sheetState,
                    fourBoxPlusDetailState = localState,
                    scope = coroutineScope
                )
            },
            scaffoldState = sheetState,
            sheetPeekHeight = sheetPeekHeight,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetContainerColor = Color.White,
            sheetDragHandle = null
        ) {
            MainContent(
                modifier = Modifier.fillMaxSize().padding(bottom = sheetPeekHeight),
                fourBoxPlusDetailState = localState
            )
        }
    }

    @Composable
    fun MainContent(
        modifier: Modifier,
        fourBoxPlusDetailState: FourBoxPlusDetailState
    ) {
        Column(modifier = modifier) {
            // The title is null until the state has a screen type. The region level uses a string
            // resource with the box label, while the branch and agent levels show "box label:
            // region name" and "box label: branch name".
            val title = fourBoxPlusDetailState.screenTypeDataState?.let { screenTypeDataState ->
                val boxTitle = FourBoxPlusUtil.getBoxTypeLabel(fourBoxPlusDetailState.boxType, resources)
                when (screenTypeDataState) {
                    FourBoxPlusDetailScreenTypeDataState.RegionList -> stringResource(R.string.region_list_title, boxTitle)
                    is FourBoxPlusDetailScreenTypeDataState.BranchList -> "$boxTitle: ${screenTypeDataState.regionName}"
                    is FourBoxPlusDetailScreenTypeDataState.AgentList -> "$boxTitle: ${screenTypeDataState.branchName}"
                }
            }
            // The period is formatted with the Joda pattern "MMMM yyyy", a full month name and a
            // four-digit year, and inserted into the period string resource.
            val subtitle = fourBoxPlusDetailState.selectedPeriod?.let {
                stringResource(R.string.period_format, it.toString("MMMM yyyy"))
            }

            ComposeTitleToolbarGeneral(Modifier.fillMaxWidth(), { finish() }, title, subtitle)

            Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
                // While loading, the shimmer placeholder replaces the list entirely; a null list
                // afterwards renders as an empty list.
                if (fourBoxPlusDetailState.isLoading) {
                    ShimmerLoading(modifier = Modifier.fillMaxWidth().padding(16.dp))
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        items(fourBoxPlusDetailState.listFourBoxPlusDetailViewParam.orEmpty()) { viewParam ->
                            DetailItem(
                                modifier = Modifier.fillMaxWidth(),
                                fourBoxPlusDetailViewParam = viewParam
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun DetailItem(
        modifier: Modifier,
        fourBoxPlusDetailViewParam: FourBoxPlusDetailViewParam
    ) {
        // The whole row takes taps, but only rows flagged isClickable navigate. The arrow is
        // driven separately by showArrowIcon, so the two flags need to agree for the arrow to
        // match the behaviour.
        Row(
            modifier = modifier.clickable {
                if (fourBoxPlusDetailViewParam.isClickable) openNextLevel(fourBoxPlusDetailViewParam)
            }
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = formatTitle(fourBoxPlusDetailViewParam.title),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.HeadingSmall
                )

                Row(modifier = Modifier.fillMaxWidth()) {
                    val topLeftValue = fourBoxPlusDetailViewParam.topLeftValue
                    val topRightValue = fourBoxPlusDetailViewParam.topRightValue

                    // Each of the four values is optional and is skipped when null. Because each
                    // present value has weight 1f, a single value in a row takes the full width,
                    // and two values share it.
                    topLeftValue?.let {
                        ValueRow(
                            modifier = Modifier.weight(1f),
                            title = stringResource(R.string.four_box_plus_top_left_label) + ":",
                            value = it.toDouble()
                        )
                    }

                    // The gap is added only when both values are present, so a lone value is not
                    // indented.
                    if (topLeftValue != null && topRightValue != null) {
                        Spacer(modifier = Modifier.width(20.dp))
                    }

                    topRightValue?.let {
                        ValueRow(
                            modifier = Modifier.weight(1f),
                            title = stringResource(R.string.four_box_plus_top_right_label) + ":",
                            value = it.toDouble()
                        )
                    }
                }

                // Same layout rules as the top row, applied to the bottom pair.
                Row(modifier = Modifier.fillMaxWidth()) {
                    val bottomLeftValue = fourBoxPlusDetailViewParam.bottomLeftValue
                    val bottomRightValue = fourBoxPlusDetailViewParam.bottomRightValue

                    bottomLeftValue?.let {
                        ValueRow(
                            modifier = Modifier.weight(1f),
                            title = stringResource(R.string.four_box_plus_bottom_left_label) + ":",
                            value = it.toDouble()
                        )
                    }

                    if (bottomLeftValue != null && bottomRightValue != null) {
                        Spacer(modifier = Modifier.width(20.dp))
                    }

                    bottomRightValue?.let {
                        ValueRow(
                            modifier = Modifier.weight(1f),
                            title = stringResource(R.string.four_box_plus_bottom_right_label) + ":",
                            value = it.toDouble()
                        )
                    }
                }
            }

            // The top padding pushes the arrow down from the row's top edge, so it is not aligned
            // with the title line.
            if (fourBoxPlusDetailViewParam.showArrowIcon) {
                Spacer(modifier = Modifier.width(8.dp))

                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 20.dp)
                )
            }
        }
    }

    @Composable
    fun ShimmerLoading(modifier: Modifier) {
        Column(modifier = modifier) {
            // Draws 16 placeholder items, with a shimmer divider after every item but the last.
            for (index in 0..15) {
                ShimmerLoadingItem(modifier = Modifier.fillMaxWidth())

                if (index < 15) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Shimmer(modifier = Modifier.height(1.dp).fillMaxWidth())
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

    @Composable
    fun ShimmerLoadingItem(modifier: Modifier) {
        Column(modifier = modifier) {
            Shimmer(modifier = Modifier.size(125.dp, 24.dp))

            Spacer(modifier = Modifier.height(4.dp))

            Shimmer(modifier = Modifier.size(300.dp, 24.dp))
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BottomSheetContent(
        modifier: Modifier,
        bottomSheetScaffoldState: BottomSheetScaffoldState,
        fourBoxPlusDetailState: FourBoxPlusDetailState,
        scope: CoroutineScope
    ) {
        // Read during composition; the click lambda below captures this value, so a tap toggles
        // based on the sheet state at the last recomposition.
        val isExpanded = (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded)

        Column (modifier = modifier) {
            // A remembered interaction source together with `indication = null` makes the header
            // tappable without a ripple.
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
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.detail_header),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.HeadingSmall
                )

                Spacer(modifier = Modifier.width(4.dp))

                // The label and icon both flip with isExpanded, offering the action a tap will
                // perform.
                Text(
                    text = stringResource(if (isExpanded) R.string.collapse else R.string.expand),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Blue,
                    textAlign = TextAlign.End,
                    style = SequisProText.LabelLarge
                )

                Spacer(modifier = Modifier.width(8.dp))

                Icon(
                    painter = painterResource(if (isExpanded) R.drawable.ic_collapse else R.drawable.ic_expand),
                    contentDescription = null,
                    tint = SequisProColor.Blue
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A null summary leaves only the header in the sheet, and an empty list draws nothing
            // below the spacer.
            fourBoxPlusDetailState.summaryItems?.let { list ->
                list.forEachIndexed { index, eachPair ->
                    PairRow(
                        modifier = Modifier.fillMaxWidth(),
                        pair = eachPair
                    )

                    // Separator between rows, none after the last one
                    if (index < list.size - 1) {
                        Spacer(modifier = Modifier.height(6.dp))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = SequisProColor.LightGray
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }
        }
    }

    @Composable
    fun PairRow(
        modifier: Modifier,
        pair: Pair<String, Number>
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = pair.first,
                color = SequisProColor.Gray,
                style = SequisProText.CaptionSmall
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = NumberUtil.formatDecimal(pair.second.toDouble(), 0),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.End,
                style = SequisProText.LabelLarge
            )
        }
    }

    @Composable
    fun ValueRow(
        modifier: Modifier,
        title: String,
        value: Double
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = SequisProColor.Gray,
                style = SequisProText.LabelLarge
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Kept to one line and ellipsized, so a long formatted number cannot change the row's
            // height when two values share a row.
            Text(
                text = NumberUtil.formatDecimal(value, 0),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Navy,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.BodySmall
            )
        }
    }

    private fun buildMasterParam(sortBy: MonitoringSortBy): MasterParam {
        val localState = state.value

        val screenType = localState.screenTypeDataState?: FourBoxPlusDetailScreenTypeDataState.RegionList
        val label = FourBoxPlusUtil.getSortByLabel(monitoringSortBy = sortBy, resourceUsecase = resourceUsecaseLazy.value, screenType = screenType)

        val cacheKey = sortBy.name
        val cacheName = label

        return MasterParam(
            customCode = cacheKey,
            nameId = cacheName,
            nameEn = cacheName
        )
    }

    /**
     * A region row opens its branches, a branch row its agents: the same screen one level down, for the same box,
     * period and region/branch selection.
     */
    private fun openNextLevel(viewParam: FourBoxPlusDetailViewParam) {
        val localState = state.value
        val response = viewParam.fourBoxPlusGetDetailResponse
        // A null screen type or the region level leads to the branch level, and the branch level
        // leads to the agent level. The agent level is the last one, so it returns without
        // launching anything.
        val nextScreenType = when (localState.screenTypeDataState) {
            is FourBoxPlusDetailScreenTypeDataState.BranchList -> FourBoxPlusDetailScreenType.AGENT_LIST
            is FourBoxPlusDetailScreenTypeDataState.AgentList -> return
            else -> FourBoxPlusDetailScreenType.BRANCH_LIST
        }
        val intent = Intent(this, FourBoxPlusDetailActivity::class.java)
        intent.putExtra(
            "parcel_data",
            FourBoxPlusDetailParcelData(
                fourBoxPlusDetailScreenType = nextScreenType,
                selectedPeriod = localState.selectedPeriod ?: DateTime.now(),
                boxType = localState.boxType.orEmpty(),
                regionId = response.regionId,
                regionName = response.regionName,
                branchCode = response.branchCode,
                branchName = response.branchName,
                listSelectedRegionBranch = localState.listSelectedRegionBranch,
                listAllRegionBranch = localState.listAllRegionBranch
            )
        )
        // Starts a new instance stacked above this one; that instance runs its own Init and Reload
        // from the parcel. Back returns here, which triggers this level's onResume tracking again.
        screenLauncher.launch(intent)
    }
}
