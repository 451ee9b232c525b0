/*
 * Renders the home screen's leaderboard section inside one lazy-list item from the NewHomeState
 * captured at construction. When leaderboardState is null nothing is drawn. Otherwise a header
 * always shows the title and, once data is present, adds the period and last-update lines. A body
 * chosen by the same LeaderboardState follows the header. Data rows come from renderLeaderboard
 * with one-based ranks. A footer link logs a tracker event and opens the leaderboard screen
 * through the navigator. The retry button sends RefreshLeaderboard back to NewHomeViewModel.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.leaderboard.renderLeaderboard
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Dependencies are fixed at construction, and each recomposition of invoke reads the same state
 * object, so new leaderboard data needs a new instance.
 */
class LeaderboardItemContent(
    private val activity: BaseActivity,
    private val trackerUsecase: TrackerUsecase,
    private val state: NewHomeState,
    private val viewModel: NewHomeViewModel,
    private val navigator: ActivityResultLauncher<Intent>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A null leaderboardState suppresses the header, body and both dividers, leaving the list
        // item empty.
        state.leaderboardState?.let { leaderboard ->
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unspecified tint draws the icon in its own colors rather than the current
                // content color.
                Icon(
                    painter = painterResource(id = 2131231192),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) lets the title column fill the width left after the icon and spacer.
                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    Text(
                        text = stringResource(id = 2132019058),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Charcoal,
                        style = SequisProText.HeadingMedium
                    )
                    // Error and loading keep just the title. The two subtitle lines appear only
                    // with data, so the header grows taller once data arrives.
                    when (leaderboard) {
                        NewHomeState.LeaderboardState.ErrorRetry,
                        NewHomeState.LeaderboardState.Loading -> Unit

                        is NewHomeState.LeaderboardState.ShowData -> {
                            // The period is parsed as a year-month string and reformatted as the
                            // full month name followed by the four-digit year, using the default
                            // locale. A null period, or any parse exception, gives an empty value
                            // after the label.
                            Text(
                                text = "${stringResource(R.string.baseDate)}: ${
                                    leaderboard.leaderboard.period?.let {
                                        try {
                                            DateTime.parse(it, DateTimeFormat.forPattern("YYYY-MM")).toString("MMMM yyyy")
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }.orEmpty()
                                }",
                                modifier = Modifier.fillMaxWidth(),
                                color = SequisProColor.Charcoal,
                                style = SequisProText.BodyLarge
                            )
                            // DateTime.parse reads lastUpdate as ISO-8601, and the result is
                            // shifted to the device's default zone. It is then formatted as
                            // day/month/year and 24-hour time with seconds. Null or unparsable
                            // input leaves the label followed by nothing.
                            Text(
                                text = "${stringResource(R.string.leaderboardUpdate)}: ${
                                    leaderboard.leaderboard.lastUpdate?.let {
                                        try {
                                            DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd/MM/yyyy - HH:mm:ss")
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }.orEmpty()
                                }",
                                modifier = Modifier.fillMaxWidth(),
                                color = SequisProColor.Gray,
                                style = SequisProText.LabelSmall
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // This second when picks the body for the same state that drove the header subtitles
            // above.
            when (leaderboard) {
                // The loading body reuses the lead-list shimmer as a placeholder for the region
                // rows.
                NewHomeState.LeaderboardState.Loading -> {
                    LeadListShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    )
                }

                // Retry refreshes the leaderboard only.
                NewHomeState.LeaderboardState.ErrorRetry -> {
                    // The error box fills the width with 24 dp padding, and its callback is the
                    // only place in this section that asks for fresh leaderboard data.
                    ComposeErrorRetry(
                        Modifier
                            .fillMaxWidth()
                            .padding(24.dp)
                    ) { viewModel.dispatch(NewHomeIntent.RefreshLeaderboard) }
                }

                is NewHomeState.LeaderboardState.ShowData -> {
                    // If regions is null, the safe call skips every row, but the divider and
                    // footer link below are still drawn.
                    val data = leaderboard.leaderboard.regions
                    // renderLeaderboard receives one-based ranks: the first region gets 1 and the
                    // fifth gets 5.
                    data?.forEachIndexed { index, item ->
                        renderLeaderboard(
                            data = item,
                            index = (index + 1),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                        )
                        // Separators go only between rows. With four regions, indexes 0 to 2 get
                        // spacer, divider and spacer, and index 3 gets none.
                        if (index < (leaderboard.leaderboard.regions.size - 1)) {
                            Spacer(modifier = Modifier.height(8.dp))
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = SequisProColor.Background,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp)
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                    // This divider always follows the list, even when it has no rows, and
                    // separates it from the footer link.
                    Spacer(modifier = Modifier.height(8.dp))
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = SequisProColor.Background,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    )
                    // Logs the click, then opens the leaderboard screen by class name through
                    // navigator. It is held in a val so it can be passed directly as the onClick
                    // handler.
                    val launch = {
                        trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, hashMapOf())
                        navigator.launch(Intent().setClassName(activity, "com.welvotix.sequispro.android.LeaderboardIndexActivity"))
                    }
                    // clickable comes before padding, so the padded area around the centered text
                    // is part of the touch target.
                    Text(
                        text = stringResource(R.string.goToLeaderboard),
                        color = SequisProColor.Blue,
                        style = SequisProText.BodySmall,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = launch)
                            .padding(horizontal = 24.dp, vertical = 8.dp)
                    )
                }
            }
            // The thick background-colored divider closes the section in every state and separates
            // it from the next list item.
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(
                thickness = 7.dp,
                color = SequisProColor.Background,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}
