/*
 * Lays out the home screen as a top bar over a list area. The two top-bar icons get
 * NewHomeTopBarAction handlers, kind 0 with the coroutine scope and drawer state and kind 1 with
 * the activity and onLaunch. The list area holds a LazyColumn filled by LazyColumnContent, with an
 * error snackbar over it. Handlers and list content are remembered, so each is rebuilt only when
 * one of its keys changes.
 */
package com.welvotix.sequispro.android.newmain.newhome

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import kotlinx.coroutines.CoroutineScope

/**
 * The launchers are routed by position: onNotify becomes LazyColumnContent's onItemClick,
 * activityResultLauncher its onRetry, and onLaunch its onMore as well as the second top-bar icon's
 * launcher.
 */
@Composable
fun NewHomeScreenContent(
    modifier: Modifier,
    scope: CoroutineScope,
    drawerState: DrawerState,
    activity: BaseActivity,
    onLaunch: ActivityResultLauncher<Intent>,
    state: NewHomeState,
    viewModel: NewHomeViewModel,
    onNotify: ActivityResultLauncher<Intent>,
    trackerUsecase: TrackerUsecase,
    activityResultLauncher: ActivityResultLauncher<Intent>,
) {
    Column(modifier = modifier) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inside a 56.dp teal circle, 16.dp padding leaves a 24.dp glyph (56 − 2 × 16);
            // clickable follows the padding, so it covers that inner area.
            Icon(
                painter = painterResource(id = 2131231170),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(SequisProColor.Teal)
                    .padding(16.dp)
                    .clickable(
                        onClick = remember(scope, drawerState) {
                            NewHomeTopBarAction(0, scope, drawerState)
                        }
                    ),
                tint = Color.White
            )

            // Weight 1f takes the free width and pushes the second icon to the row's end.
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                painter = painterResource(id = 2131231020),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        onClick = remember(activity, onLaunch) {
                            NewHomeTopBarAction(1, activity, onLaunch)
                        }
                    ),
                tint = Color.White
            )
        }

        // Weight 1f gives the box all the column height left below the top bar, which the
        // LazyColumn then fills.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            // remember compares its keys by equality, so each new state builds a new
            // LazyColumnContent.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = remember(
                    state,
                    viewModel,
                    activity,
                    onNotify,
                    trackerUsecase,
                    activityResultLauncher,
                    onLaunch
                ) {
                    LazyColumnContent(
                        state,
                        viewModel,
                        activity,
                        onNotify,
                        trackerUsecase,
                        activityResultLauncher,
                        onLaunch
                    )
                }
            )

            // Drawn after the list in the same box, the snackbar sits over the list at the box's
            // top start and appears only while the message is non-empty.
            if (state.errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(Modifier.fillMaxWidth(), state.errorMessage)
            }
        }
    }
}
