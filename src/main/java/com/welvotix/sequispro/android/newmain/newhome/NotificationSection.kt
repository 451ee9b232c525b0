/*
 * Draws the home screen's notification block inside a lazy list item: a header with a "see all"
 * link, then content chosen by NewHomeState.notificationState. The state leads to one of four
 * renderings: rows separated by dividers, an empty-state message, a retry prompt, or a loading
 * shimmer. Clicks are handled by callable action objects built from the activity, tracker, result
 * launcher and view model given to the constructor, so the composable keeps no state of its own. A
 * null notification state draws nothing at all.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import androidx.activity.result.ActivityResultLauncher

/**
 * The dependencies are held only to build click handlers and the retry dispatch, and invoke
 * renders whichever NewHomeState this instance was created with, so newer state appears only
 * through a new instance.
 */
class NotificationSection(
    private val activity: BaseActivity,
    private val tracker: TrackerUsecase,
    private val state: NewHomeState,
    private val viewModel: NewHomeViewModel,
    private val handler: ActivityResultLauncher<Intent>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // This shadows the constructor's state with its notification part. When that part is null,
        // the early return skips the whole block, spacers included, so no empty gap is left in the
        // list.
        val state = state.notificationState ?: return

        Spacer(Modifier.height(16.dp))

        // In the header row, the weight modifier gives the title all the leftover width, which
        // pushes the "see all" link to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint is Unspecified, so the drawable keeps its own colors instead of taking the
            // content color.
            Icon(
                painter = painterResource(id = R.drawable.ic_notification_outline),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = Color.Unspecified,
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.important_notification),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                style = SequisProText.LabelLarge,
            )

            Spacer(Modifier.width(8.dp))

            // The link's onClick is a NewHomeNavigationAction object keyed to
            // NewHomeItems.Notification, and the production monitoring section uses the same class
            // with its own item.
            Text(
                text = stringResource(R.string.see_all),
                modifier = Modifier.clickable(
                    onClick = NewHomeNavigationAction(
                        tracker = tracker,
                        activity = activity,
                        handler = handler,
                        items = NewHomeItems.Notification,
                    ),
                ),
                color = SequisProColor.Teal,
                style = SequisProText.BodyLarge,
            )
        }

        Spacer(Modifier.height(16.dp))

        when (state) {
            is NewHomeState.NotificationState.ShowData -> {
                when {
                    state.items.isNotEmpty() -> {
                        // Each row gets its own NewHomeActionCallback with that notification as
                        // payload, and every other argument, kind 0 included, is the same for
                        // every row.
                        state.items.forEachIndexed { index, notification ->
                            NotificationItem(
                                modifier = Modifier.fillMaxWidth(),
                                notificationShort = notification,
                                onClick = NewHomeActionCallback(
                                    payload = notification,
                                    callback = activity,
                                    state = viewModel,
                                    onDone = tracker,
                                    kind = 0,
                                ),
                            )

                            // Dividers go only between rows. With 3 items, index 0 and index 1
                            // each draw one and index 2 does not, and a single item draws none.
                            if (index < state.items.size - 1) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp),
                                    thickness = 1.dp,
                                    color = SequisProColor.Background,
                                )
                            }
                        }
                    }

                    else -> showEmptyState(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        icon = R.drawable.ic_business_and_company_outline,
                        text = stringResource(R.string.new_home_no_recent_activity),
                    )
                }
            }

            // Retry sends RefreshNotification again through the view model.
            NewHomeState.NotificationState.ErrorRetry -> ComposeErrorRetry(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                onClickRetry = { viewModel.dispatch(NewHomeIntent.RefreshNotification) },
            )

            // While loading, a shimmer with the same 24dp side padding takes the place of the
            // rows.
            NewHomeState.NotificationState.Loading -> {
                LeadListShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                )
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}
