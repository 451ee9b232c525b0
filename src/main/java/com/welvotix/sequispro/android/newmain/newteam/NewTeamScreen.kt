/*
 * Draws the team tab. It shows a title, a lazy list of menu entries taken from the state, an
 * e-recruitment header with a see-all link, then a retry panel or one card per taken recruitment,
 * and a snackbar when the state holds error text. Some taps open an activity by class name right
 * away; others are sent to the view model as intents. The view model answers by queuing next
 * actions in the state, which the LaunchedEffect turns into launches and then clears.
 * teamRefreshLauncher carries the e-recruitment list and detail screens, activityLauncher the
 * rest, and RecruitmentTakenCard draws each list row.
 */
package com.welvotix.sequispro.android.newmain.newteam

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.LeadStatusUtil
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailParcelData
import com.welvotix.sequispro.android.newmain.NewMainItem
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.ComposeChipButton
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.Shimmer
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage

/**
 * Holds no state of its own apart from the effect. Everything drawn comes from newTeamState, so a
 * new state from the view model is what changes the screen, and every user action either launches
 * an activity or dispatches a NewTeamIntent.
 */
@Composable
fun NewTeamScreen(
    modifier: Modifier,
    newTeamViewModel: NewTeamViewModel,
    newTeamState: NewTeamState,
    trackerUsecase: TrackerUsecase,
    teamRefreshLauncher: ActivityResultLauncher<Intent>,
    activityLauncher: ActivityResultLauncher<Intent>
) {
    // as? gives null when the context is not a BaseActivity. In that case every activity?.apply
    // block below does nothing, while view-model intents and tracking events are still sent.
    val activity = LocalContext.current as? BaseActivity
    // The view model's pending actions run once each; ResetNextAction then clears them.
    LaunchedEffect(newTeamState.listNextAction) {
        // The effect also runs on first composition and after the list has been emptied. This
        // return keeps those runs from dispatching another reset.
        if (newTeamState.listNextAction.isEmpty()) return@LaunchedEffect
        // Several actions can be queued together and run in list order. For example,
        // [GetErecruitmentList, GoToErecruitmentList(showListActive = true)] first asks for a
        // reload and then opens the e-recruitment screen with the extra set.
        newTeamState.listNextAction.forEach { nextAction ->
            when (nextAction) {
                // The reload goes back through the view model rather than being fetched here, so
                // erecruitmentListState changes only through view-model intents.
                NewTeamState.NextAction.GetErecruitmentList ->
                    newTeamViewModel.dispatchIntent(NewTeamIntent.RefreshErecruitmentList)
                is NewTeamState.NextAction.GoToQLearning ->
                    activityLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(nextAction.deepLink)))
                is NewTeamState.NextAction.GoToErecruitmentList -> activity?.apply {
                    val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.ERecruitmentActivity")
                    // ERecruitmentActivity opens the taken list when this extra is present.
                    if (nextAction.showListActive) intent.putExtra("ErecruitmentActivity_show_all_taken", true)
                    teamRefreshLauncher.launch(intent)
                }
                // The title extra is the terms-and-conditions string, read from the activity's
                // resources when the action runs.
                NewTeamState.NextAction.GoToCompleteProfile -> activity?.apply {
                    val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.CompleteProfileActivity")
                    activityLauncher.launch(intent.putExtra("title", getString(R.string.action_termsandconditions)))
                }
            }
        }
        // Dispatched only after every action in this batch has been launched or dispatched, so no
        // queued action is dropped by the reset.
        newTeamViewModel.dispatchIntent(NewTeamIntent.ResetNextAction)
    }
    Column(
        modifier = modifier,
    ) {

        Text(
            text = stringResource(id = R.string.newTeamTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            style = SequisProText.HeadingLarge,
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center
        )
        // navigationBarsPadding keeps the last card clear of the system navigation bar.
        Box(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding()
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // Which entries appear, and their order, come from the state. Each entry supplies
                // its own icon and title resource ids.
                itemsIndexed(newTeamState.listNewTeamMenuItemType) { index, item  ->
                    NewMainItem(
                        Modifier
                            .fillMaxWidth().padding(horizontal = 24.dp, vertical = 10.dp),
                        iconId = item.iconRes,
                        textId = item.titleRes,
                        onClick = {
                            when(item) {
                                // ERECRUITMENT, MY_TEAM and AEP launch directly through
                                // activityLauncher, with no view-model round trip and no tracking
                                // event.
                                NewTeamMenuItemType.ERECRUITMENT -> {
                                    activity?.apply {
                                        // The recruitment and team screens are found by name.
                                        val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.MyEFLKActivity")
                                        activityLauncher.launch(intent)
                                    }
                                }

                                NewTeamMenuItemType.MY_TEAM -> {
                                    activity?.apply {
                                        val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.MyTeamEFLKActivity")
                                        activityLauncher.launch(intent)
                                    }
                                }

                                // OTHER only dispatches. This screen opens something for it only
                                // if the view model then queues a next action.
                                NewTeamMenuItemType.OTHER -> {
                                    newTeamViewModel.dispatchIntent(NewTeamIntent.OnClickErecruitmentMenu)
                                }

                                NewTeamMenuItemType.AEP -> {
                                    activity?.apply {
                                        val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.AEPActivity")
                                        activityLauncher.launch(intent)
                                    }
                                }

                                // Nothing is opened here. QLearning is opened only when a
                                // GoToQLearning action with its deep link reaches the effect,
                                // which launches it with ACTION_VIEW.
                                NewTeamMenuItemType.QLEARNING -> {
                                    newTeamViewModel.dispatchIntent(NewTeamIntent.OnClickQLearningMenu)
                                    trackerUsecase.trackEvent(
                                        TrackerEvent.CLICK_BUTTON,
                                        hashMapOf(
                                            TrackerParamKey.EVENTLABEL to "qlearning",
                                            TrackerParamKey.EVENTCATEGORY to "team-index",
                                            TrackerParamKey.SCREENCATEGORY to "team",
                                            TrackerParamKey.SCREENSUBCATEGORY to "index"
                                        )
                                    )
                                }
                                // The other entries open nothing from this tab.
                                else -> Unit
                            }
                        }
                    )
                    // Dividers go only between entries. With 4 entries, indices 0 to 2 get one and
                    // index 3 (size - 1) does not.
                    if(index < newTeamState.listNewTeamMenuItemType.size - 1) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = SequisProColor.Divider
                        )
                    }

                }
                // The header row is added in every list state, including error and data.
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the title all the remaining width, which keeps the
                        // see-all link at the end of the row.
                        Text(
                            text = stringResource(id = R.string.newTeamErecruitmentTitle),
                            modifier = Modifier.weight(1f),
                            style = SequisProText.HeadingMedium,
                            color = SequisProColor.Charcoal
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(id = R.string.newTeamSeeAll),
                            modifier = Modifier.clickable {
                                // Unlike the menu entries, this link opens nothing by itself; any
                                // navigation comes back through listNextAction.
                                newTeamViewModel.dispatchIntent(NewTeamIntent.OnClickErecruitmentSeeAll)
                            },
                            style = SequisProText.LabelSmall,
                            color = SequisProColor.Teal
                        )
                    }
                }
                // Only ErrorRetry and ShowData add rows. Any other list state adds nothing below
                // the header.
                when (val erecruitmentListState = newTeamState.erecruitmentListState) {
                    is NewTeamState.ErecruitmentListState.ErrorRetry -> {
                        item {
                            ComposeErrorRetry(
                                Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
                                {
                                    // Retry sends the same intent that the GetErecruitmentList
                                    // action sends.
                                    newTeamViewModel.dispatchIntent(NewTeamIntent.RefreshErecruitmentList)
                                }
                            )
                        }
                    }

                    is NewTeamState.ErecruitmentListState.ShowData -> {
                        // A ShowData with an empty list adds no rows and no separators.
                        itemsIndexed(erecruitmentListState.listERecruitmentTaken) { index, item ->
                            RecruitmentTakenCard(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).clickable {
                                    activity?.apply {
                                        val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailActivity")
                                        // The detail screen receives only the id, converted to Int
                                        // for ErecruitmentDetailParcelData, and is launched
                                        // through teamRefreshLauncher like the list screen.
                                        intent.putExtra("parcel_data", ErecruitmentDetailParcelData(item.id.toInt()))
                                        teamRefreshLauncher.launch(intent)
                                    }
                                },
                                eRecruitmentTaken = item,
                                onClickWhatsapp = {
                                    activity?.apply {
                                        // Inside apply the receiver and the outer activity val are
                                        // the same non-null object. The tracking call after this
                                        // block runs even when activity is null and nothing is
                                        // launched.
                                        activityLauncher.launch(ActivityUtil.createWhatsAppIntent(activity, item.phoneNumber, null))
                                    }
                                    trackerUsecase.trackEvent(
                                        TrackerEvent.CLICK_BUTTON,
                                        hashMapOf(
                                            TrackerParamKey.EVENTLABEL to "whatsapp",
                                            TrackerParamKey.EVENTCATEGORY to "team",
                                            TrackerParamKey.SCREENCATEGORY to "team",
                                            TrackerParamKey.SCREENSUBCATEGORY to "index"
                                        )
                                    )
                                },
                                onClickPhone = {
                                    activity?.apply {
                                        // Same pattern as WhatsApp: the launch needs the activity,
                                        // tracking does not, and only the event label differs.
                                        activityLauncher.launch(ActivityUtil.createDialIntent(activity, item.phoneNumber))
                                    }
                                    trackerUsecase.trackEvent(
                                        TrackerEvent.CLICK_BUTTON,
                                        hashMapOf(
                                            TrackerParamKey.EVENTLABEL to "call",
                                            TrackerParamKey.EVENTCATEGORY to "team",
                                            TrackerParamKey.SCREENCATEGORY to "team",
                                            TrackerParamKey.SCREENSUBCATEGORY to "index"
                                        )
                                    )
                                }
                            )
                            // Between two cards there is 8dp + 1dp divider + 8dp = 17dp. Nothing
                            // is added after the last card.
                            if (index < erecruitmentListState.listERecruitmentTaken.size - 1) {
                                Spacer(modifier = Modifier.height(8.dp))
                                Divider(
                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                                    thickness = 1.dp,
                                    color = SequisProColor.LightGray
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
        // The snackbar sits below the list box inside the Column and stays as long as the state's
        // error text is non-empty.
        if (newTeamState.error.isNotEmpty()) {
            ComposeSnackBarMessage(modifier = Modifier.fillMaxWidth(), message = newTeamState.error)
        }
    }
}

/**
 * Draws one recruitment row from the record alone. Taps on the whole card come from the caller's
 * modifier, while the two buttons hand their taps back to the caller so it can launch and track.
 */
@Composable
fun RecruitmentTakenCard(
    modifier: Modifier,
    eRecruitmentTaken : ERecruitmentTaken,
    onClickWhatsapp: () -> Unit,
    onClickPhone: () -> Unit
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // getStatusData is called twice with the same status, once for the label's string
                // id and once for the chip colour. weight(1f, fill = false) lets a long label
                // shrink the chip without stretching a short one.
                ComposeChipButton(
                    Modifier.weight(1f, fill = false),
                    stringResource(LeadStatusUtil.getStatusData(eRecruitmentTaken.status).stringId),
                    SequisProColor.LightGray,
                    LeadStatusUtil.getStatusData(eRecruitmentTaken.status).color
                )
                // The referral icon and its leading gap appear only for referred records.
                if (eRecruitmentTaken.referred) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.icon_referral),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified
                    )
                }
                // This trailing gap always keeps 8dp between the status group and the arrow.
                Spacer(modifier = Modifier.width(8.dp))
            }
            Icon(
                painter = painterResource(id = R.drawable.icon_arrow_right),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Text(
            text = eRecruitmentTaken.fullName,
            modifier = Modifier.fillMaxWidth(),
            style = SequisProText.HeadingSmall,
            color = SequisProColor.Charcoal
        )
        Text(
            text = eRecruitmentTaken.masterAgencyExperienceName,
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Blue,
            style = SequisProText.LabelMedium
        )
        // With an empty phone number neither button is drawn, so onClickWhatsapp and onClickPhone
        // cannot fire for that record.
        if (eRecruitmentTaken.phoneNumber.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                ComposeButton(
                    type = ComposeButtonType.SMALL_FILLED,
                    onClick = onClickWhatsapp,
                    text = stringResource(R.string.newTeamWhatsAppTitle),
                    leadingIcon = R.drawable.icon_whatsapp,
                    contentColor = SequisProColor.Divider,
                    textColor = SequisProColor.Charcoal
                )
                Spacer(modifier = Modifier.width(8.dp))
                ComposeButton(
                    type = ComposeButtonType.SMALL_FILLED,
                    onClick = onClickPhone,
                    text = stringResource(R.string.newTeamCall),
                    leadingIcon = R.drawable.icon_phone
                )
            }
        }
    }
}

/**
 * Draws grey shimmer bars of fixed sizes. They are 14dp high with 7dp gaps and end in a 1dp
 * full-width line, roughly following a card's text rows and separator.
 */
@Composable
fun NewTeamShimmer(modifier: Modifier) {
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(7.dp))
        // The Box stacks both bars, with the 200dp bar at the start and the 47dp bar pinned to the
        // end, so they overlap when the width is under 247dp.
        Box(modifier = Modifier.fillMaxWidth()) {
            Shimmer(modifier = Modifier.size(width = 200.dp, height = 14.dp) )
            Shimmer(modifier = Modifier.size(width = 47.dp, height = 14.dp).align(Alignment.CenterEnd))
        }
        Spacer(modifier = Modifier.height(7.dp))
        Shimmer(modifier = Modifier.size(width = 256.dp, height = 14.dp))
        Spacer(modifier = Modifier.height(7.dp))
        Shimmer(modifier = Modifier.size(width = 150.dp, height = 14.dp) )
        Spacer(modifier = Modifier.height(7.dp))
        Shimmer(modifier = Modifier.fillMaxWidth().height(1.dp))
    }
}
