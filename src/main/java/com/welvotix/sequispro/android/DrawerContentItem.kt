/*
 * Renders the navigation drawer's content as one Compose column: a logo, an agent header row, a
 * stack of menu rows separated by dividers, and a footer with a version label and an info icon.
 * DrawerContentItem keeps the coroutine scope, drawer state, activity and agent it is built with,
 * and its invoke operator reads them while composing. Rows are drawn by activity.DrawerMenuItem.
 * Some rows get their click handler from NewMainDrawerItemAction with an index from 0 to 5, and
 * others launch drawerState.close() themselves. The agent's whitelist flag and group id decide
 * whether two optional rows appear.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.util.isNotInRefLinkOpenedUserList
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Builds the drawer body. Every clickable row runs drawerState.close() through scope, so scope has to
 * stay active for as long as the drawer is on screen.
 */
class DrawerContentItem(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val activity: NewMainActivity,
    private val agent: Agent?
) {

    /**
     * The invoke operator lets a caller use an instance like a composable function and pass the
     * LazyItemScope of the list item that hosts the drawer body; the layout is read again on each
     * recomposition, so changes to the agent's fields appear when it recomposes.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {

        // Children are stacked from top to bottom in the order written, so the order of the blocks
        // below is the order of the drawer from logo to footer.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Color.Unspecified turns off the Icon tint, so the logo keeps the colours of its own
            // drawable instead of the current content colour.
            Icon(
                modifier = Modifier.padding(start = 24.dp),
                painter = painterResource(id = R.drawable.nav_logo),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(75.dp))
            // Each index passed to NewMainDrawerItemAction appears once in this method and is the
            // only argument that differs between those rows, so the index alone tells their
            // actions apart; giving two rows the same index would make them share an action.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    // Closes the drawer and opens the agent's profile.
                    .clickable(onClick = NewMainDrawerItemAction(scope, activity, drawerState, 0)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1F) gives this column all the width left after the spacer and icon, which
                // pushes the green line icon to the trailing edge; a null agent or null name shows
                // an empty string rather than failing.
                Column(modifier = Modifier.weight(1F)) {
                    // Agent Name
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = agent?.name ?: "",
                        style = SequisProText.LabelMedium,
                        color = SequisProColor.Charcoal
                    )
                    // Consultant Id
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.label_consultant_id),
                        style = SequisProText.SubheadingSmall,
                        color = SequisProColor.Gray
                    )

                } // end of Column

                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.divider_green_line),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            } // end of Row
            Spacer(modifier = Modifier.height(10.dp))
            // This 7dp divider separates the header from the menu, while the dividers between menu
            // rows are 1dp thick.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 7.dp
            )

            // WHITELIST FIND AGENT
            if (agent?.whitelistFindAgent == true) {
                // This row and its divider appear only when whitelistFindAgent is exactly true; a
                // null agent, a null flag or false hides both.
                activity.DrawerMenuItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 10.dp)
                        .clickable(onClick = NewMainDrawerItemAction(scope, activity, drawerState, 1)),
                    icon = R.drawable.find_an_agent,
                    title = R.string.find_agent,
                    badge = if (agent?.isNotInRefLinkOpenedUserList(LocalContext.current) == true) {
                        // The notification dot badge is shown only when
                        // isNotInRefLinkOpenedUserList returns true for the Context read from
                        // LocalContext during composition; false, or a null agent, leaves the
                        // badge null.
                        R.drawable.showcase_notification_dot
                    } else {
                        null
                    }
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Background,
                    thickness = 1.dp
                )
            }

            // A7 COMMON ISSUES
            if (agent?.groupId.isNullOrEmpty().not() && agent?.groupId == "9") {
                // This row shows only when groupId equals "9"; a null agent, a null or empty
                // groupId, or a value such as "09" hides it and its divider.
                activity.DrawerMenuItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 10.dp)
                        .clickable {
                            // drawerState.close() is a suspend function that animates the drawer
                            // shut, so the click lambda starts it in scope instead of calling it
                            // directly; this row's click does nothing besides closing.
                            scope.launch {
                                drawerState.close()
                            }
                        },
                    icon = R.drawable.ic_common_issues,
                    title = R.string.title_common_issues_a7
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Background,
                    thickness = 1.dp
                )
            }

            // MY APPOINTMENT
            activity.DrawerMenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .clickable {
                        // As with the rows above, the click only closes the drawer through a
                        // coroutine in scope.
                        scope.launch {
                            drawerState.close()
                        }
                    },
                icon = R.drawable.ic_calendar_blue,
                title = R.string.my_appointments
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 1.dp
            )

            // CONNECT YOUR CALENDER
            activity.DrawerMenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .clickable {
                        // The click only launches drawerState.close() in scope.
                        scope.launch {
                            drawerState.close()
                        }
                    },
                icon = R.drawable.calendar_sync_01,
                title = R.string.connect_your_calendar
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 1.dp
            )

            // CONTACT US
            activity.DrawerMenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .clickable {
                        // The click only launches drawerState.close() in scope.
                        scope.launch {
                            drawerState.close()
                        }
                    },
                icon = R.drawable.ic_contact_us,
                title = R.string.contact_us
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 1.dp
            )
            // INCOME STATEMENT, PRIVACY POLICY, SETTINGS, LOGOUT (NewMainDrawerItemAction 2 to 5)
            activity.DrawerMenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .clickable(onClick = NewMainDrawerItemAction(scope, activity, drawerState, 2)),
                icon = R.drawable.ic_income_statement,
                title = R.string.income_statement
            )
            // Every menu row is followed by a 1dp divider in the background colour, so removing or
            // adding a row means removing or adding its divider with it.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 1.dp
            )

            // Index 3 goes to the privacy policy row, in the same way that index 2 goes to the
            // income statement row above.
            activity.DrawerMenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .clickable(onClick = NewMainDrawerItemAction(scope, activity, drawerState, 3)),
                icon = R.drawable.ic_privacy_policy,
                title = R.string.label_privacy_policy
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 1.dp
            )

            // Index 4 goes to the settings row.
            activity.DrawerMenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .clickable(onClick = NewMainDrawerItemAction(scope, activity, drawerState, 4)),
                icon = R.drawable.ic_settings,
                title = R.string.title_settings
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 1.dp
            )

            // Index 5 goes to the logout row, the last numbered action in the drawer.
            activity.DrawerMenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .clickable(onClick = NewMainDrawerItemAction(scope, activity, drawerState, 5)),
                icon = R.drawable.ic_logout,
                title = R.string.logout
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                thickness = 1.dp
            )

            Spacer(modifier = Modifier.height(40.dp))
            // The version label is a string literal in this method, so changing the version the
            // drawer shows means editing this text.
            Text(
                text = "2.19.0",
                color = SequisProColor.Gray,
                style = SequisProText.SubheadingSmall,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            )

            Spacer(modifier = Modifier.height(4.dp))
            // The Box spans the padded width and the Row inside is aligned to its centre, so the
            // footer label and info icon are centred together as one group.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.drawer_footer_label),
                        color = SequisProColor.Gray,
                        style = SequisProText.SubheadingSmall
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_info_blue),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                } // end of Row
            } // end of Box

            // A 40dp bottom spacer matches the gap above the version label and leaves space below
            // the footer.
            Spacer(modifier = Modifier.height(40.dp))
        } // end of Column
    }
}
