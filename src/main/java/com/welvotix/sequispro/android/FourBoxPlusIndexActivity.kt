/*
 * Shows a monitoring screen that sorts one list of per-box responses into a five-box grid, a
 * two-box reserved section and a list of every other response, and each entry opens a detail
 * screen when tapped. onCreate sets the Compose content, subscribes to the view model's state
 * stream and then dispatches Init. Each emitted state replaces the shared `state`, which RenderUI
 * reads, so the screen recomposes with it. When a state carries the FinishInit result, the
 * activity dispatches OnPeriodChange for the selected period. On a tap, openDetail reads the same
 * `state` to pick the detail screen type and its region and branch fields, then launches
 * FourBoxPlusDetailActivity.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUtil
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailParcelData
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailScreenType
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexDataState
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexIntent
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexResult
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModel
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import kotlin.math.roundToInt

/**
 * Holds the screen's state in a Compose MutableState, and only the subscription in onCreate writes
 * to it. The composables read it while composing, and openDetail reads it when a card is tapped,
 * so a tap uses the latest state assigned.
 */
class FourBoxPlusIndexActivity : BaseActivity() {
    // Services/Dependencies
    private val viewModel: FourBoxPlusIndexViewModel by inject()

    // State
    private val state = mutableStateOf(FourBoxPlusIndexState())

    // Launchers
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Handle result if needed
        }

    // --------- Lifecycle ---------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent runs before the subscription exists, so the first composition sees the
        // default FourBoxPlusIndexState, and RenderUI draws nothing until dataState becomes
        // ShowData.
        setContent {
            RenderUI()
        }

        // Listener State
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each emission first passes isLoading to showLoading and then replaces the
                    // Compose state. RenderUI reads state.value.dataState, so assigning it here
                    // triggers recomposition.
                    showLoading(it.isLoading)
                    state.value = it
                    // once set up, the screen loads the selected month (FourBoxPlusIndexStateConsumer's step)
                    if (it.lastFourBoxPlusIndexResult is FourBoxPlusIndexResult.FinishInit) viewModel.dispatch(FourBoxPlusIndexIntent.OnPeriodChange(it.selectedPeriod))
                },
                { },
            ).apply {
                // The subscription is added to `disposables` along with the other subscriptions
                // that container holds, instead of being left untracked.
                disposables.add(this)
            }

        // Init is dispatched only after the listener above is subscribed, so the states it
        // produces reach that listener, including the FinishInit state that starts the period
        // load.
        viewModel.dispatch(FourBoxPlusIndexIntent.Init)
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on every resume, not only the first, so coming back from the
        // detail screen reports the view again with the same fixed name, category and subcategory.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_4boxplus-index",
                TrackerParamKey.SCREENCATEGORY to "monitoring_4boxplus",
                TrackerParamKey.SCREENSUBCATEGORY to "index"
            )
        )
    }

    // --------- Render UI ---------
    @Composable
    fun RenderUI() {
        // The ConstraintLayout has at most one child. When dataState is anything other than
        // ShowData, the layout stays empty, and any loading feedback comes only from showLoading.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val content = createRef()
            val dataState = state.value.dataState

            if (dataState is FourBoxPlusIndexDataState.ShowData) {
                renderContent(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // Linking all four edges to the parent and using fillToConstraints in both
                        // directions makes the list take the whole screen.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                    data = dataState
                )
            }
        }
    }

    @Composable
    private fun renderContent(
        modifier: Modifier,
        data: FourBoxPlusIndexDataState.ShowData,
    ) {
        // One list feeds all three sections. Each section picks its own entries by boxType, so the
        // order of the responses matters only in the bottom list.
        val list = data.listFourBoxPlusGetIndexResponse
        val showFyapA = data.showFyapA

        // There are three fixed items: the box grid, the reserved pair and the remaining
        // responses. Each item is one whole section, not one row per response.
        LazyColumn(modifier = modifier) {
            item {
                renderBoxGrid(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    list = list,
                    showFyapA = showFyapA
                )
            }
            item {
                renderReservedSection(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    list = list,
                    showFyapA = showFyapA
                )
            }
            item {
                InpipeSection(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    list = list
                )
            }
        }
    }

    /**
     * Lists each response whose boxType is none of the five box types or the two reserved types. A
     * response with any other boxType, or a null one, gets a row. For example, a list holding
     * box_0 to box_4, reserved, reserved_never_sell and two other entries shows exactly those two
     * other entries, in their original order.
     */
    @Composable
    private fun InpipeSection(
        modifier: Modifier,
        list: List<FourBoxPlusGetIndexResponse>,
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderSectionTitle(
                modifier = Modifier.Companion.fillMaxWidth(),
                title = stringResource(2132018025)
            )
            Spacer(Modifier.Companion.height(16.dp))
            Card(
                modifier = Modifier.Companion.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(2.dp, SequisProColor.LightGray)
            ) {
                // Rows sit directly in the Column with no divider, and each row adds its own 10.dp
                // vertical padding.
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // Responses are listed in the order received, skipping the box_* and
                    // reserved entries that already appear in the sections above.
                    list.filterNot {
                        it.boxType in setOf(
                            "box_0", "box_1", "box_2", "box_3", "box_4",
                            "reserved", "reserved_never_sell"
                        )
                    }.forEach { response ->
                        renderBoxSummary(
                            modifier = Modifier.fillMaxWidth(),
                            response = response
                        )
                    }
                }
            }
        }
    }

    /**
     * Titles are kept to one line and end in an ellipsis when they are wider than the section.
     */
    @Composable
    private fun renderSectionTitle(
        modifier: Modifier,
        title: String,
    ) {
        Text(
            text = title,
            modifier = modifier,
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelLarge
        )
    }

    /**
     * Lays out box_4 and box_3 in the top row, box_1 and box_2 in the second row, and box_0 as a
     * full-width card below them. Each card takes its title from getBoxTypeLabel and its popup
     * text from a string resource.
     */
    @Composable
    private fun renderBoxGrid(
        modifier: Modifier,
        list: List<FourBoxPlusGetIndexResponse>,
        showFyapA: Boolean,
    ) {
        // firstOrNull takes the first match, so a duplicate entry of the same boxType is ignored.
        // A missing boxType falls back to a default-constructed response, so its card still
        // renders and can still be tapped.
        val response0 = list.firstOrNull { it.boxType == "box_0" } ?: FourBoxPlusGetIndexResponse()
        val response1 = list.firstOrNull { it.boxType == "box_1" } ?: FourBoxPlusGetIndexResponse()
        val response2 = list.firstOrNull { it.boxType == "box_2" } ?: FourBoxPlusGetIndexResponse()
        val response3 = list.firstOrNull { it.boxType == "box_3" } ?: FourBoxPlusGetIndexResponse()
        val response4 = list.firstOrNull { it.boxType == "box_4" } ?: FourBoxPlusGetIndexResponse()

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderSectionTitle(
                modifier = Modifier.Companion.fillMaxWidth(),
                title = stringResource(2132018279)
            )

            Spacer(Modifier.Companion.height(16.dp))

            // Both cards use weight(1f) with a 12.dp spacer between them, so the two halves share
            // the row width equally.
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BoxHalf(
                    modifier = Modifier.Companion.weight(1f),
                    response = response4,
                    showFyapA = showFyapA,
                    title = FourBoxPlusUtil.getBoxTypeLabel(
                        boxType = response4.boxType,
                        resources = resources
                    ),
                    subtitle = stringResource(2132017944)
                )
                Spacer(Modifier.Companion.width(12.dp))
                BoxHalf(
                    modifier = Modifier.Companion.weight(1f),
                    response = response3,
                    showFyapA = showFyapA,
                    title = FourBoxPlusUtil.getBoxTypeLabel(
                        boxType = response3.boxType,
                        resources = resources
                    ),
                    subtitle = stringResource(2132017943)
                )
            }

            Spacer(Modifier.Companion.height(12.dp))

            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BoxHalf(
                    modifier = Modifier.Companion.weight(1f),
                    response = response1,
                    showFyapA = showFyapA,
                    title = FourBoxPlusUtil.getBoxTypeLabel(
                        boxType = response1.boxType,
                        resources = resources
                    ),
                    subtitle = stringResource(2132017941)
                )
                Spacer(Modifier.Companion.width(12.dp))
                BoxHalf(
                    modifier = Modifier.Companion.weight(1f),
                    response = response2,
                    showFyapA = showFyapA,
                    title = FourBoxPlusUtil.getBoxTypeLabel(
                        boxType = response2.boxType,
                        resources = resources
                    ),
                    subtitle = stringResource(2132017942)
                )
            }

            Spacer(Modifier.Companion.height(12.dp))

            // box_0 is the only box drawn with BoxFull, which puts its title and count on one
            // full-width line instead of a half card.
            BoxFull(
                modifier = Modifier.Companion.fillMaxWidth(),
                response = response0,
                showFyapA = showFyapA,
                title = FourBoxPlusUtil.getBoxTypeLabel(
                    boxType = response0.boxType,
                    resources = resources
                ),
                subtitle = stringResource(2132017940)
            )
        }
    }

    /**
     * Draws a half-width card for one response: a coloured title with an info icon on the first
     * line and the agent count under it. Tapping anywhere on the card opens the detail screen for
     * that response.
     */
    @Composable
    private fun BoxHalf(
        modifier: Modifier,
        response: FourBoxPlusGetIndexResponse,
        showFyapA: Boolean,
        title: String,
        subtitle: String,
    ) {
        Card(
            modifier = modifier.clickable {
                openDetail(response)
            },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(2.dp, SequisProColor.LightGray)
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) pushes the info icon to the right edge. colorForBoxType gives a
                    // colour to each of the five box types and the two reserved types, and any
                    // other or null boxType, such as a fallback response, gets Charcoal.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = colorForBoxType(response),
                        style = SequisProText.LabelLarge
                    )
                    PopupInfoLayout(title = title, body = subtitle)
                }
                Spacer(Modifier.Companion.height(8.dp))
                // totalAgent is formatted with zero decimals through NumberUtil.formatDecimal, and
                // a null count shows the orDash placeholder instead. For example, 1234 is passed
                // as 1234.0 with 0 decimals.
                Text(
                    text = response.totalAgent?.let {
                        NumberUtil.formatDecimal(it.toDouble(), 0)
                    }.orDash(),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.LabelMedium
                )
            }
        }
    }


    /**
     * Shows the same content as BoxHalf on a single line: the coloured title, the info icon, then
     * the count aligned to the right. Tapping the card opens the detail screen for the response.
     */
    @Composable
    private fun BoxFull(
        modifier: Modifier,
        response: FourBoxPlusGetIndexResponse,
        showFyapA: Boolean,
        title: String,
        subtitle: String,
    ) {
        Card(
            modifier = modifier.clickable {
                openDetail(response)
            },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(2.dp, SequisProColor.LightGray)
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = colorForBoxType(response),
                    style = SequisProText.LabelLarge
                )
                PopupInfoLayout(title = title, body = subtitle)
                Spacer(Modifier.Companion.width(8.dp))
                // weight(1f) gives the count all the width the title and icon don't use, and
                // TextAlign.End places it at the right edge.
                Text(
                    text = response.totalAgent?.let {
                        NumberUtil.formatDecimal(it.toDouble(), 0)
                    }.orDash(),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.End,
                    style = SequisProText.LabelMedium
                )
            }
        }
    }

    /**
     * Draws one list row with a label, the count aligned right and a trailing icon. The row opens
     * the detail screen for its response, just like the grid cards do.
     */
    @Composable
    private fun renderBoxSummary(
        modifier: Modifier,
        response: FourBoxPlusGetIndexResponse,
    ) {
        // padding comes before clickable, so the 10.dp above and below each row lies outside the
        // tap area.
        Row(
            modifier = modifier
                .padding(vertical = 10.dp)
                .clickable {
                    openDetail(response)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same label helper as the grid titles, so entries of the same boxType are
            // named the same in every section.
            val boxType = FourBoxPlusUtil.getBoxTypeLabel(
                boxType = response.boxType,
                resources = resources
            )

            Text(
                text = boxType,
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Start,
                style = SequisProText.BoxLabel
            )

            Spacer(Modifier.Companion.width(4.dp))

            // The count takes the remaining width on one line and is cut with an ellipsis if it is
            // too long.
            Text(
                text = response.totalAgent?.let {
                    NumberUtil.formatDecimal(it.toDouble(), 0)
                }.orDash(),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelMedium
            )

            Spacer(Modifier.Companion.width(16.dp))

            Icon(
                painter = painterResource(R.drawable.monitoring_four_box_plus_rectangle_clock),
                contentDescription = null,
                tint = SequisProColor.Charcoal
            )
        }
    }

    /**
     * Picks the first "reserved" and the first "reserved_never_sell" response, using the same
     * default-response fallback as the grid, and shows them as two equal half cards under their
     * own section title.
     */
    @Composable
    fun renderReservedSection(
        modifier: Modifier,
        list: List<FourBoxPlusGetIndexResponse>,
        showFyapA: Boolean,
    ) {
        val reservedResponse = list.firstOrNull { it.boxType == "reserved" }
            ?: FourBoxPlusGetIndexResponse()
        val reservedNeverSellResponse = list.firstOrNull { it.boxType == "reserved_never_sell" }
            ?: FourBoxPlusGetIndexResponse()

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderSectionTitle(
                modifier = Modifier.Companion.fillMaxWidth(),
                title = stringResource(2132018782)
            )

            Spacer(Modifier.Companion.height(16.dp))

            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BoxHalf(
                    modifier = Modifier.Companion.weight(1f),
                    response = reservedResponse,
                    showFyapA = showFyapA,
                    title = FourBoxPlusUtil.getBoxTypeLabel(
                        boxType = reservedResponse.boxType,
                        resources = resources
                    ),
                    subtitle = stringResource(2132017947)
                )
                Spacer(Modifier.Companion.width(12.dp))
                BoxHalf(
                    modifier = Modifier.Companion.weight(1f),
                    response = reservedNeverSellResponse,
                    showFyapA = showFyapA,
                    title = FourBoxPlusUtil.getBoxTypeLabel(
                        boxType = reservedNeverSellResponse.boxType,
                        resources = resources
                    ),
                    subtitle = stringResource(2132017946)
                )
            }
        }
    }

    /**
     * Shows a 16.dp info icon and, once it is tapped, a popup card holding the given title and
     * body. Each call site keeps its own open flag, so the popups of different boxes open and
     * close independently.
     */
    @Composable
    private fun PopupInfoLayout(
        title: String,
        body: String,
    ) {
        Box {
            // Because the flag is kept with remember, it lives only while this call site stays in
            // composition, and it starts as false again if the call site is removed and added
            // back.
            var showPopup by remember { mutableStateOf(false) }
            // The same size is used both for the icon and for the popup offset below, so changing
            // it moves the popup as well.
            val iconSize = 16.dp
            // Popup is placed just below the info icon
            val offsetY = with(LocalDensity.current) { (8.dp + iconSize).toPx() }.roundToInt()

            Icon(
                painter = painterResource(2131231144),
                contentDescription = null,
                modifier = Modifier.size(iconSize).clickable {
                    showPopup = true
                }
            )

            if (showPopup) {
                // The popup is aligned to the top centre of the Box around the icon and moved down
                // by offsetY. With focusable set to true, a back press or a touch outside the
                // popup calls onDismissRequest, which clears the flag.
                Popup(
                    alignment = Alignment.TopCenter,
                    offset = IntOffset(0, offsetY),
                    onDismissRequest = {
                        showPopup = false
                    },
                    properties = PopupProperties(focusable = true)
                ) {
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Text(
                                text = title,
                                style = SequisProText.LabelLarge
                            )
                            Spacer(Modifier.Companion.height(4.dp))
                            Text(
                                text = body,
                                style = SequisProText.LabelMedium
                            )
                        }
                    }
                }
            }
        }
    }

    // --------- Helper Functions ---------
    private fun openDetail(
        data: FourBoxPlusGetIndexResponse,
    ) {
        // The state is read once, so the screen type and every field in the parcel come from the
        // same snapshot even if a new state arrives meanwhile.
        val myState = state.value

        // A null selection is treated as an empty list. Its size is 0, so that case falls through
        // to REGION_LIST.
        val listSelectedRegionBranch = myState.listSelectedRegionBranch.orEmpty()

        // A single region with a single branch opens the agent list directly
        val screenType = if (listSelectedRegionBranch.size == 1) {
            // For example, one selected region with branches [A] gives AGENT_LIST, one region with
            // [A, B] gives BRANCH_LIST, and zero or two or more regions give REGION_LIST.
            if (listSelectedRegionBranch[0].listBranch.orEmpty().size == 1) {
                FourBoxPlusDetailScreenType.AGENT_LIST
            } else {
                FourBoxPlusDetailScreenType.BRANCH_LIST
            }
        } else {
            FourBoxPlusDetailScreenType.REGION_LIST
        }

        val intent = Intent(this, FourBoxPlusDetailActivity::class.java)
        // All the detail inputs travel as one parcel under the extra key "parcel_data". The
        // selected period and boxType go with every screen type, and a null boxType becomes an
        // empty string.
        intent.putExtra(
            "parcel_data",
            FourBoxPlusDetailParcelData(
                fourBoxPlusDetailScreenType = screenType,
                selectedPeriod = myState.selectedPeriod,
                boxType = data.boxType.orEmpty(),
                regionId = when (screenType) {
                    // A region list starts with no region chosen, so it gets no regionId.
                    FourBoxPlusDetailScreenType.REGION_LIST -> {
                        null
                    }

                    else -> {
                        // This branch is reached only when exactly one region is selected, so
                        // firstOrNull returns that region.
                        myState.listSelectedRegionBranch?.firstOrNull()?.region?.regionId
                    }
                },
                regionName = when (screenType) {
                    FourBoxPlusDetailScreenType.REGION_LIST -> {
                        null
                    }

                    else -> {
                        myState.listSelectedRegionBranch?.firstOrNull()?.region?.regionName
                    }
                },
                branchCode = when (screenType) {
                    // Branch fields are filled only for AGENT_LIST. That case guarantees exactly
                    // one branch in the only selected region, so firstOrNull picks it.
                    FourBoxPlusDetailScreenType.AGENT_LIST -> {
                        myState.listSelectedRegionBranch?.firstOrNull()?.listBranch?.firstOrNull()?.branchCode
                    }

                    else -> {
                        null
                    }
                },
                branchName = when (screenType) {
                    FourBoxPlusDetailScreenType.AGENT_LIST -> {
                        myState.listSelectedRegionBranch?.firstOrNull()?.listBranch?.firstOrNull()?.branchName
                    }

                    else -> {
                        null
                    }
                },
                listSelectedRegionBranch = myState.listSelectedRegionBranch,
                listAllRegionBranch = myState.listAllRegionBranch
            )
        )

        // The launcher was registered when the activity was constructed, as
        // registerForActivityResult requires before the activity starts. Every box in the grid, in
        // the reserved section and in the list opens the detail screen through this call.
        activityResultLauncher.launch(intent)
    }

    // --------- Helpers (UI effects & utils) ---------
    private fun colorForBoxType(
        response: FourBoxPlusGetIndexResponse,
    ): Color = when (response.boxType) {
        "box_0" -> SequisProColor.BoxZero
        "box_1" -> SequisProColor.Red
        "box_2" -> SequisProColor.Orange
        "box_3" -> SequisProColor.Blue
        "box_4" -> SequisProColor.Teal
        "reserved" -> SequisProColor.Teal
        "reserved_never_sell" -> SequisProColor.Red
        else -> SequisProColor.Charcoal
    }
}
