/*
 * Composes the screen for one pager page by looking up state.navigationItems at that index and
 * dispatching on its NewMainNavigationItemType. Home, Sales and Team each take from the activity
 * their view model, the current .value of their state holder, the shared tracker use case and
 * activity result launchers. Monitoring takes only the tracker and the monitorState passed down
 * from RenderPager. Because the lookup is by index, page numbers must stay within the list's size.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.newmain.NewMainNavigationItemType
import com.welvotix.sequispro.android.newmain.NewMainState
import com.welvotix.sequispro.android.newmain.newhome.NewHomeScreen
import com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorScreen
import com.welvotix.sequispro.android.newmain.newsales.NewSalesContent
import com.welvotix.sequispro.android.newmain.newteam.NewTeamScreen

internal class RenderPagerPage(
    private val state: NewMainState,
    private val activity: NewMainActivity,
    private val drawerState: DrawerState,
    private val monitorState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        val modifier = Modifier.fillMaxWidth().fillMaxHeight()
        // A page index past the end of navigationItems throws here. Each branch handles one item
        // type, so adding a type to the list needs a matching branch.
        when (state.navigationItems[page]) {
            NewMainNavigationItemType.Home -> {
                val model = activity.homeViewModel
                val uiState = activity.homeState.value
                val trackerUsecase = activity.trackerUsecase
                // The local names do not match the parameters they fill. homeResultLauncher
                // becomes notificationLauncher, salesResultLauncher becomes
                // activeLeadItemLauncher, and updateFlowLauncher becomes activityLauncher.
                val onProspectRecruitmentClick = activity.homeResultLauncher
                val onSalesProcessClick = activity.salesResultLauncher
                val onCallRequestClick = activity.updateFlowLauncher
                // Home is the only screen given the drawer state, passed in as navigator.
                NewHomeScreen(
                    modifier = modifier, newHomeViewModel = model, newHomeState = uiState,
                    navigator = drawerState, trackerUsecase = trackerUsecase,
                    notificationLauncher = onProspectRecruitmentClick,
                    activeLeadItemLauncher = onSalesProcessClick,
                    activityLauncher = onCallRequestClick,
                )
            }
            NewMainNavigationItemType.Sales -> {
                val model = activity.salesViewModel
                val uiState = activity.salesState.value
                val trackerUsecase = activity.trackerUsecase
                // Screens opened from Sales reload the sales lists when they return.
                val onProspectRecruitmentClick = activity.salesResultLauncher
                val onCallRequestClick = activity.updateFlowLauncher
                NewSalesContent(
                    modifier = modifier, newSalesViewModel = model, newSalesState = uiState,
                    trackerUsecase = trackerUsecase,
                    salesRefreshLauncher = onProspectRecruitmentClick,
                    activityLauncher = onCallRequestClick,
                )
            }
            // Monitoring gets no view model or state snapshot from the activity. It shares the
            // caller's MutableState, so writes from the screen are seen by whoever created
            // monitorState.
            NewMainNavigationItemType.Monitoring -> {
                NewMonitorScreen(
                    modifier = modifier,
                    trackerUsecase = activity.trackerUsecase,
                    monitorState = monitorState,
                )
            }
            NewMainNavigationItemType.Team -> {
                val model = activity.teamViewModel
                val uiState = activity.teamState.value
                val trackerUsecase = activity.trackerUsecase
                // Team's recruit click gets the team result launcher.
                val onRecruitClick = activity.teamResultLauncher
                // Every screen except Monitoring gets the same updateFlowLauncher as its
                // activityLauncher.
                val onCallRequestClick = activity.updateFlowLauncher
                NewTeamScreen(
                    modifier = modifier, newTeamViewModel = model, newTeamState = uiState,
                    trackerUsecase = trackerUsecase,
                    teamRefreshLauncher = onRecruitClick,
                    activityLauncher = onCallRequestClick,
                )
            }
        }
    }
}
