/*
 * Shows a summary of one sales lead, loaded by the id in the "parcel_data" extra, and lets the
 * user open its detail or basic-info screens, contact it, or delete it. Data flows one way: the
 * activity dispatches NewLeadSummaryIntent values to the injected view model, listens to its state
 * stream on the main thread, and copies each state into a Compose state that RenderUI reads. Both
 * child screens are launched through one result launcher, and an OK result from either triggers a
 * reload and marks the data as changed. Every exit path goes through finishWithResult, which
 * reports OK to the caller only when something changed.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoParcelData
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailParcelData
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryIntent
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryParcelData
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryState
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryViewModel
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class NewLeadSummaryActivity : BaseActivity() {

    private val viewModel: NewLeadSummaryViewModel by inject()
    /**
     * Holds the latest state emitted by the view model. Because it is Compose state, assigning it
     * in the subscription recomposes RenderUI. Until the first emission it is a default
     * NewLeadSummaryState.
     */
    private val state = mutableStateOf(NewLeadSummaryState())

    /**
     * Stays null when the activity starts without a "parcel_data" extra. Then no reload is
     * dispatched, and the clicks that launch child screens do nothing.
     */
    private var parcelData: NewLeadSummaryParcelData? = null
    /**
     * Only ever set to true, either after a child screen returns OK or after a delete succeeds. It
     * decides whether finishWithResult reports RESULT_OK.
     */
    private var dataChanged = false

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, which
     * the Activity Result API requires. Any result other than RESULT_OK is ignored, including a
     * child screen left with back.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            dataChanged = true
            parcelData?.let {
                // Reloads by the id from the launch extra, so edits made in the child screen show
                // up on this summary.
                viewModel.dispatch(NewLeadSummaryIntent.Reload(it.id))
            }
        }
    }

    /**
     * Back goes through finishWithResult rather than the default handling, so the changed flag
     * still reaches the caller.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RenderUI() }
        // The subscription is set up before the first Reload is dispatched at the end of onCreate,
        // so the state that reload produces has a listener waiting.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Loading is shown or hidden on every emission, so a state with loading false
                // always clears an earlier spinner.
                showLoading(it.loading)
                // A successful delete ends the screen at once and marks it changed, so the caller
                // gets RESULT_OK and can refresh its list.
                if (it.action == NewLeadSummaryState.Action.SUCCESS_DELETE) {
                    dataChanged = true
                    finishWithResult()
                }
                // The state is still assigned after a delete-triggered finish; it only feeds the
                // UI of a closing screen.
                state.value = it
            }, {
                Timber.e(it)
            })
        // Adding the subscription to compositeDisposable hands its disposal to the code that owns
        // that container.
        compositeDisposable.add(disposable)
        // With no intent or no extra, nothing is loaded and leadUIData stays at the default
        // state's value.
        intent?.getParcelableExtra<NewLeadSummaryParcelData>("parcel_data")?.let {
            parcelData = it
            viewModel.dispatch(NewLeadSummaryIntent.Reload(it.id))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a child screen logs a fresh screen view with the
        // same three parameters.
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
            Pair(TrackerParamKey.SCREENNAME, "sales_lead-preview"),
            Pair(TrackerParamKey.SCREENCATEGORY, "sales_lead"),
            Pair(TrackerParamKey.SCREENSUBCATEGORY, "preview")
        ))
    }

    @Composable
    private fun RenderUI() {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val value = state.value
            val (toolbar, content) = createRefs()
            ComposeTitleToolbarGeneral(
                Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                { finishWithResult() },
                stringResource(2132018696)
            )
            // The content box spans from the toolbar's bottom to the parent's bottom, and
            // fillToConstraints makes its height exactly that gap.
            Box(modifier = Modifier.constrainAs(content) {
                top.linkTo(toolbar.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }) {
                // While leadUIData is null, no list is drawn at all; only the snackbar below can
                // appear.
                value.leadUIData?.let { data ->
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        item {
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                        item {
                            ConstraintLayout(modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                                .clickable {
                                    // Tapping the header opens the detail screen for the same id,
                                    // through the result launcher, so an OK result reloads this
                                    // summary.
                                    parcelData?.let {
                                        // The detail screen is started by class name.
                                        Intent().setClassName(this@NewLeadSummaryActivity, "com.welvotix.sequispro.android.NewLeadDetailActivity").apply {
                                            putExtra("parcel_data", NewLeadDetailParcelData(it.id))
                                        }.also {
                                            resultLauncher.launch(it)
                                        }
                                    }
                                }) {
                                val (nameRef, subtitleRef, iconRef) = createRefs()
                                Icon(
                                    painter = painterResource(2131231043),
                                    contentDescription = null,
                                    modifier = Modifier.constrainAs(iconRef) {
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                        bottom.linkTo(parent.bottom)
                                    }
                                )
                                // The name takes all width between the parent's start and 4dp
                                // before the icon, and the subtitle below copies those edges. Long
                                // text therefore wraps instead of running under the icon.
                                Text(
                                    text = data.name.orDash(),
                                    modifier = Modifier.constrainAs(nameRef) {
                                        top.linkTo(parent.top)
                                        end.linkTo(iconRef.start, 4.dp)
                                        start.linkTo(parent.start)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = SequisProColor.Charcoal,
                                    textAlign = TextAlign.Start,
                                    style = SequisProText.HeadingLarge
                                )
                                Text(
                                    text = data.subtitle.orDash(),
                                    modifier = Modifier.constrainAs(subtitleRef) {
                                        top.linkTo(nameRef.bottom)
                                        end.linkTo(nameRef.end)
                                        start.linkTo(nameRef.start)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = SequisProColor.Gray,
                                    textAlign = TextAlign.Start,
                                    style = SequisProText.BodySmall
                                )
                            }
                        }
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        // The row appears when either value is non-empty. Inside it, each button
                        // is gated only on null, so an empty but non-null value still gets a
                        // button when the other value is non-empty.
                        if (!data.comment.isNullOrEmpty() || !data.phone.isNullOrEmpty()) {
                            item {
                                renderButtons(data)
                            }
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                        // With detail rows the card is shown; otherwise a tappable prompt built
                        // from the lead's name opens the basic-info screen. The else branch yields
                        // 16dp, prompt, 16dp, and then the shared 16dp spacer after it.
                        if (!data.detailData.isNullOrEmpty()) {
                            item {
                                renderDetailCard(data)
                            }
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        } else {
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            item {
                                Column(modifier = Modifier
                                    .padding(horizontal = 24.dp)
                                    .fillMaxWidth()
                                    .clickable {
                                        openBasicInfo()
                                    }) {
                                    Text(
                                        text = stringResource(2132018801, data.name.orDash()),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = SequisProColor.Charcoal,
                                        textAlign = TextAlign.Center,
                                        style = SequisProText.BodySmall
                                    )
                                    Text(
                                        text = stringResource(2132019038),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = SequisProColor.Teal,
                                        textAlign = TextAlign.Center,
                                        style = SequisProText.BodySmall
                                    )
                                }
                            }
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        // The delete row only asks for confirmation; the delete itself happens in
                        // the dialog's callback.
                        item {
                            Row(modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .fillMaxWidth()
                                .clickable {
                                    onClickDelete()
                                }) {
                                Icon(
                                    painter = painterResource(2131231240),
                                    contentDescription = null,
                                    tint = SequisProColor.Red
                                )
                                Spacer(modifier = Modifier.size(16.dp, 1.dp))
                                Text(
                                    text = stringResource(2132017685),
                                    color = SequisProColor.Red,
                                    textAlign = TextAlign.Start,
                                    style = SequisProText.BodySmall
                                )
                            }
                        }
                        item {
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }
                // Drawn after the list inside the same Box, so the snackbar sits on top of the
                // list, not below it.
                if (value.snackBarMessage.isNotEmpty()) {
                    ComposeSnackBarMessage(Modifier.fillMaxWidth(), value.snackBarMessage)
                }
            }
        }
    }

    @Composable
    private fun renderButtons(it: NewLeadSummaryState.LeadUIData) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)) {
            // The first button appears when comment is non-null, and its click passes that comment
            // value to ActivityUtil.dialPhone. The 8dp spacer follows it only when it is shown.
            it.comment?.let { comment ->
                ComposeButton(
                    type = ComposeButtonType.SMALL_FILLED,
                    onClick = {
                        ActivityUtil.dialPhone(this@NewLeadSummaryActivity, comment)
                    },
                    text = stringResource(2132019128),
                    leadingIcon = 2131231249,
                    containerColor = SequisProColor.Teal,
                    contentColor = SequisProColor.Charcoal
                )
                Spacer(modifier = Modifier.size(8.dp, 1.dp))
            }
            // The WhatsApp button uses phone and passes null as the third argument.
            it.phone?.let { phone ->
                ComposeButton(
                    type = ComposeButtonType.SMALL_FILLED,
                    onClick = {
                        ActivityUtil.openWhatsAppChat(this@NewLeadSummaryActivity, phone, null)
                    },
                    text = stringResource(2132018638),
                    leadingIcon = 2131231236
                )
            }
        }
    }

    @Composable
    private fun renderDetailCard(data: NewLeadSummaryState.LeadUIData) {
        Column(modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .background(SequisProColor.CardBackground, RoundedCornerShape(16.dp))
            .padding(16.dp)) {
            // Content at or above this height counts as overflowing and is clipped to it until the
            // user expands the card.
            val collapsedHeight = 214.dp
            // These remember calls are keyed to this card's place in the composition, so the
            // expanded flag survives recomposition as long as the item stays composed.
            var isOverflow by remember { mutableStateOf(false) }
            var isExpanded by remember { mutableStateOf(false) }
            var contentHeight by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current
            val fillWidth = Modifier.fillMaxWidth()
            // Content taller than collapsedHeight is cut to that height until expanded
            Column(modifier = (if (isOverflow) {
                if (isExpanded) fillWidth.fillMaxHeight() else fillWidth.height(collapsedHeight)
            } else {
                fillWidth.fillMaxHeight()
            }).onGloballyPositioned {
                contentHeight = with(density) { it.size.height.toDp() }
                // Worked case: content of 300dp sets isOverflow, the next pass clips it to 214dp,
                // and the toggle row appears. Content of 150dp stays false and keeps fillMaxHeight
                // with no toggle.
                isOverflow = contentHeight >= collapsedHeight
            }) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    val (titleRef, editRef) = createRefs()
                    Text(
                        text = stringResource(2132017384),
                        modifier = Modifier.constrainAs(titleRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(editRef.start, 4.dp)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                        color = SequisProColor.Charcoal,
                        textAlign = TextAlign.Start,
                        style = SequisProText.HeadingMedium
                    )
                    // The edit label sits at the end and the title fills the rest up to 4dp before
                    // it. Tapping the label opens the basic-info screen, the same target as the
                    // empty-state prompt.
                    Text(
                        text = stringResource(2132017726),
                        modifier = Modifier
                            .constrainAs(editRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                            }
                            .clickable {
                                openBasicInfo()
                            },
                        color = SequisProColor.Teal,
                        textAlign = TextAlign.Start,
                        style = SequisProText.BodySmall
                    )
                }
                Spacer(modifier = Modifier.size(1.dp, 8.dp))
                // Puts an 8dp gap between rows but none after the last: three rows produce two
                // spacers.
                data.detailData?.let { list ->
                    list.forEachIndexed { index, basicInfo ->
                        renderBasicInfo(Modifier.fillMaxWidth(), basicInfo)
                        if (index < list.size - 1) {
                            Spacer(modifier = Modifier.size(1.dp, 8.dp))
                        }
                    }
                }
            }
            // The toggle row exists only while content overflows. Tapping it flips isExpanded,
            // which switches the height rule above and swaps the label and icon.
            if (isOverflow) {
                Spacer(modifier = Modifier.size(1.dp, 8.dp))
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        isExpanded = !isExpanded
                    }, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(if (isExpanded) 2132017987 else 2132018726),
                        color = SequisProColor.Blue,
                        textAlign = TextAlign.Start,
                        style = SequisProText.BodySmall
                    )
                    Spacer(modifier = Modifier.size(8.dp, 1.dp))
                    Icon(
                        painter = painterResource(if (isExpanded) 2131231044 else 2131231039),
                        contentDescription = null,
                        tint = SequisProColor.Blue
                    )
                }
            }
        }
    }

    @Composable
    fun renderBasicInfo(modifier: Modifier, basicInfoData: NewLeadSummaryState.LeadUIData.BasicInfoData) {
        Column(modifier = modifier) {
            basicInfoData.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Start,
                    style = SequisProText.HeadingSmall
                )
            }
            Text(
                text = basicInfoData.value.orDash(),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Start,
                style = SequisProText.BodyLarge
            )
        }
    }

    /**
     * Does nothing until a loaded state supplies leadId. The id is captured when the dialog opens,
     * and confirming dispatches DeleteAgent with it. A success comes back as SUCCESS_DELETE in the
     * onCreate subscription.
     */
    private fun onClickDelete() {
        state.value.leadId?.let { leadId ->
            val dialog = ConfirmDialog()
            dialog.data = ConfirmDialogData(
                getString(2132017608),
                2131231136,
                getString(2132017683),
                getString(2132017684),
                object : ConfirmDialog.Callback {
                    override fun onConfirm() {
                        viewModel.dispatch(NewLeadSummaryIntent.DeleteAgent(leadId))
                    }
                }
            )
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Launches the basic-info screen through the shared result launcher, so saving there reloads
     * this summary and marks it changed. It does nothing when parcelData is null.
     */
    private fun openBasicInfo() {
        parcelData?.let {
            Intent(this@NewLeadSummaryActivity, NewLeadBasicInfoActivity::class.java).apply {
                putExtra("parcel_data", NewLeadBasicInfoParcelData(it.id))
            }.also {
                resultLauncher.launch(it)
            }
        }
    }

    /**
     * Without a change, no result is set, so the caller receives the platform default,
     * RESULT_CANCELED.
     */
    private fun finishWithResult() {
        if (dataChanged) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

}
