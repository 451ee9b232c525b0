/*
 * Renders an agent's profile: a toolbar, then a loading, error or loaded body chosen from the view
 * model's network state, with an error snackbar laid over it. The loaded body shows a header with
 * name, agent code and join date, then a scrollable tab row and a horizontal pager that share one
 * pager state, so tapping a tab and swiping stay in sync. Each page is drawn by PageSection as
 * label/value rows built with InfoRow. Screen-view tracking goes through trackScreenView, which
 * runs when the screen is resumed and when a tab is tapped, and maps the page type's ordinal to
 * fixed tracker values.
 */
package com.welvotix.sequispro.android.agentprofile.detail

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.ComposableUtil
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import kotlinx.coroutines.launch

/**
 * The view model comes from Hilt unless one is passed in. The tracker is required. onFinish
 * receives false when the toolbar back button is pressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AgentProfileDetailScreen(
    model: AgentProfileDetailViewModel = hiltViewModel(),
    trackerUsecase: TrackerUsecase,
    onFinish: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Each collected flow recomposes the screen when it emits, so the body always reflects the
    // view model's latest state, loading flag and error message.
    val state by model.state.collectAsState()
    // loadingState is not drawn inside this layout; it is handed to the host activity's
    // showLoading at the end of the function, and only when the context is a BaseActivity.
    val loadingState by model.loadingState.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    val scope = rememberCoroutineScope()
    val eventFlow = model.eventFlow

    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    ComposableUtil.observeAsEvent(
        eventFlow = eventFlow
    ) { }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.agent_profile_title),
            onBack = { onFinish(false) }
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
        ) {
            // state.data is nullable, and while it is null the Box draws no body, only the
            // snackbar if there is an error message.
            when (val networkState = state.data) {
                is ViewModelNetworkState.Error -> {
                    showErrorWithRetry(modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp)){
                        // Retry goes back to the view model. This screen only reacts once
                        // state.data changes again.
                        model.reload()
                    }
                }
                // Loading is matched as a single value, not with an is check.
                ViewModelNetworkState.Loading -> {
                    // loading
                    LoadingIndicator(modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp))
                }
                is ViewModelNetworkState.Success -> {
                    // mainData and networkState.data are the same object, so the header and the
                    // tabs read from the same loaded data.
                    val mainData = networkState.data

                    Column(modifier = Modifier.fillMaxSize()) {
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                        ) {

                            Text(
                                text = mainData.fullName,
                                color = SequisProColor.Charcoal,
                                style = SequisProText.HeadingSmall
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    painter = painterResource(R.drawable.baseline_phone_24),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = SequisProColor.Gray
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = mainData.agentCode,
                                    color = SequisProColor.Gray,
                                    style = SequisProText.BodySmall
                                )

                                Spacer(modifier = Modifier.width(17.dp))

                                Icon(
                                    painter = painterResource(R.drawable.baseline_business_24),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = SequisProColor.Gray,
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = mainData.joinDate,
                                    color = SequisProColor.Gray,
                                    style = SequisProText.BodySmall
                                )
                            }
                        }

                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = SequisProColor.Divider
                        )

                        // The page count is given as a lambda, so the pager reads pages.size
                        // whenever it needs the count rather than keeping the size it had when
                        // first created.
                        val pagerState = rememberPagerState { networkState.data.pages.size }

                        val lifecycleOwner = LocalLifecycleOwner.current
                        // The effect is keyed only on the lifecycle, so a new page list does not
                        // restart it. On every move into RESUMED, including the first, the page
                        // the pager is on at that moment is tracked.
                        LaunchedEffect(key1 = lifecycleOwner.lifecycle) {
                            // Track the current page each time the screen is resumed
                            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                // getOrNull keeps an empty page list from throwing: with zero
                                // pages currentPage is 0, the lookup yields null and nothing is
                                // tracked.
                                val page = networkState.data.pages.getOrNull(pagerState.currentPage)
                                if (page != null) {
                                    trackScreenView(page.type, trackerUsecase)
                                }
                            }
                        }

                        // Sections Tabs
                        PrimaryScrollableTabRow(
                            selectedTabIndex = pagerState.currentPage,
                            modifier = Modifier.fillMaxWidth(),
                            containerColor = Color.White,
                            contentColor = Color.White,
                            edgePadding = 8.dp,
                            indicator = {
                                TabRowDefaults.PrimaryIndicator(
                                    modifier = Modifier.tabIndicatorOffset(pagerState.currentPage),
                                    width = Dp.Unspecified,
                                    color = SequisProColor.Teal
                                )
                            },
                            divider = { }
                        ) {
                            // One tab is built per page in list order, so tab index and pager page
                            // index always point at the same section.
                            networkState.data.pages.forEachIndexed { index, section ->
                                val selected = index == pagerState.currentPage
                                Tab(
                                    selected = selected,
                                    onClick = remember(index, networkState.data.pages, trackerUsecase) {
                                        {
                                            // animateScrollToPage suspends, so it runs in the
                                            // composition's coroutine scope. Tracking on the next
                                            // line runs right away, without waiting for the scroll
                                            // to end.
                                            scope.launch { pagerState.animateScrollToPage(index) }
                                            trackScreenView(networkState.data.pages[index].type, trackerUsecase)
                                        }
                                    },
                                    text = {
                                        Text(
                                            text = stringResource(section.type.tabTitle),
                                            color = if (selected) SequisProColor.Teal else SequisProColor.Gray,
                                            style = SequisProText.LabelSmall
                                        )
                                    }
                                )
                            }
                        }

                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = SequisProColor.Divider
                        )

                        // Sections Pages
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding()
                        ) { pageIndex ->
                            PageSection(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 24.dp),
                                section = networkState.data.pages[pageIndex],
                            )
                        }
                    }
                }
                null -> Unit
            }

            // The snackbar is placed after the body in the same Box, so it is drawn on top of
            // whichever branch is showing. An empty message hides it.
            if (errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = errorMessage,
                )
            }
        }
    }

    (context as? BaseActivity)?.showLoading(loadingState)
}

/**
 * Draws one page: a vertically scrollable column with the section title, then one InfoRow per
 * item. Each page in the pager gets its own remembered scroll state.
 */
@Composable
fun PageSection(
    modifier: Modifier,
    section: AgentProfileDetailState.MainData.Page
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        Text(
            text = stringResource(id = section.type.title),
            color = SequisProColor.Charcoal,
            style = SequisProText.CaptionLarge
        )

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // Each item pairs a string resource id for the label with the value text shown as given.
        section.items.forEachIndexed { index, pair ->

            InfoRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                label = stringResource(id = pair.first),
                value = pair.second
            )

            // Dividers go only between rows. With three items, indexes 0 and 1 pass the check and
            // index 2 does not, so two dividers are drawn.
            if (index < section.items.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = SequisProColor.Divider
                )
            }
        }

        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}

/**
 * The label and the value each get weight 1, so they split the row width equally after the 4 dp
 * spacer, and long text wraps within its own half.
 */
@Composable
fun InfoRow(
    modifier: Modifier,
    label: String,
    value: String
) {
    Row(
        modifier = modifier
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f, fill = true),
            color = SequisProColor.Gray,
            style = SequisProText.SubheadingSmall
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The value is right-aligned in its half, so values line up along the row's end edge.
        Text(
            text = value,
            modifier = Modifier.weight(1f, fill = true),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.End,
            style = SequisProText.BodySmall
        )
    }
}

/**
 * Sends one SCREENVIEW event for a page type. The screen name and the subcategory both come from
 * the type's ordinal, and the category is always the fixed string agent_profile.
 */
fun trackScreenView(type: AgentProfileDetailState.MainData.Page.Type, usecase: TrackerUsecase) {
    val trackerEvent = TrackerEvent.SCREENVIEW
    // Page types are mapped by their declaration order
    val screenName = when (type.ordinal) {
        // For example, a type with ordinal 2 yields AGENT_PROFILE_CONTACT here and CONTACT below.
        // Any ordinal above 4 throws NoWhenBranchMatchedException before any event is sent.
        0 -> TrackerParamValue.AGENT_PROFILE_GENERAL
        1 -> TrackerParamValue.AGENT_PROFILE_IDENTITY
        2 -> TrackerParamValue.AGENT_PROFILE_CONTACT
        3 -> TrackerParamValue.AGENT_PROFILE_ADDRESS
        4 -> TrackerParamValue.AGENT_PROFILE_BANK
        else -> throw NoWhenBranchMatchedException()
    }
    // This is the same ordinal switch as above, so the name and subcategory for a type always come
    // from the same position.
    val screenSubcategory = when (type.ordinal) {
        0 -> TrackerParamValue.GENERAL
        1 -> TrackerParamValue.IDENTITY
        2 -> TrackerParamValue.CONTACT
        3 -> TrackerParamValue.ADDRESS
        4 -> TrackerParamValue.BANK
        else -> throw NoWhenBranchMatchedException()
    }
    // Tracker values are passed as their value strings, and the screen name and subcategory always
    // come from the same ordinal.
    usecase.trackEvent(
        trackerEvent,
        mapOf(
            TrackerParamKey.SCREENNAME to screenName.value,
            TrackerParamKey.SCREENCATEGORY to "agent_profile",
            TrackerParamKey.SCREENSUBCATEGORY to screenSubcategory.value
        )
    )
}
