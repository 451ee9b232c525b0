/*
 * Shows one recruit's detail and lets the user convert, reject or assign that recruit, with a
 * modal bottom sheet for each step. ErecruitmentDetailScreen reads the view model's state, error
 * message and loading flows. It passes the loaded response to ErecruitmentDetailContent, which
 * only raises callbacks. The screen turns those callbacks into local flags that show
 * ConvertToEflkConfirmDialog, ExpiredDialog, RejectDialog or AssignDialog, and it forwards their
 * submissions to the view model. The reject and assign process states feed back into the screen:
 * their errors appear inside the open sheet, and on success the screen finishes with RESULT_OK,
 * directly for reject and after AssignSuccessDialog for assign.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Entry composable of the detail screen; every exit goes through onFinish with an Activity result
 * code, whether it comes from the toolbar back, the convert activity's result, a finished reject
 * or the OK button of the assign success sheet.
 */
@Composable
fun ErecruitmentDetailScreen(
    erecruitmentDetailViewModel: ErecruitmentDetailViewModel,
    trackerUsecase: TrackerUsecase,
    onFinish: (Int) -> Unit,
) {
    // Bundles what ExpiredDialog needs so that a single nullable state holds both the visibility
    // and the content; null means no expiry sheet is shown.
    data class ExpiredDialogData(val expiredDateTime: DateTime, val hint: String)

    // Every dialog below reads this same state object, so a change to dataState,
    // rejectProcessState or assignProcessState recomposes the whole screen.
    val state by erecruitmentDetailViewModel.state.collectAsState()

    val context = LocalContext.current
    val errorMessage by erecruitmentDetailViewModel.errorMessage.collectAsState()
    // This is pushed into BaseActivity.showLoading at the end of each composition, so the host
    // activity's loading overlay follows this flag rather than anything drawn in this composable.
    val loading by erecruitmentDetailViewModel.loading.collectAsState()

    // Whatever result code the launched convert activity returns is handed straight to onFinish,
    // so this screen closes with that code even when the user backs out of the convert flow.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onFinish(it.resultCode)
    }

    // Each flag is owned by this composable: the content callbacks set it, and the matching dialog
    // clears it through onDismiss.
    var showConvertDialog by remember { mutableStateOf(false) }
    var expiredDialog by remember { mutableStateOf<ExpiredDialogData?>(null) }
    var rejectDialog by remember { mutableStateOf(false) }
    var showAssignDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Toolbar back reports RESULT_CANCELED, which tells the caller that nothing was processed.
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            onBack = { onFinish(Activity.RESULT_CANCELED) },
            title = stringResource(R.string.erecruitment_check_out_recruit_data),
        )

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only one of error, loading, content or nothing fills the Box, depending on the
            // network state.
            when (val dataState = state.dataState) {
                is ViewModelNetworkState.Error -> {
                    // Retry calls reload on the view model, which is expected to move dataState
                    // back through Loading.
                    ComposeErrorRetry(
                        modifier = Modifier.fillMaxSize(),
                        onClickRetry = { erecruitmentDetailViewModel.reload() }
                    )
                }
                ViewModelNetworkState.Loading -> {
                    LoadingIndicator(modifier = Modifier.fillMaxSize())
                }
                is ViewModelNetworkState.Success -> {
                    // The cast assumes the Success payload is a GetErecruitmentDetailResponse; any
                    // other payload type throws ClassCastException here.
                    ErecruitmentDetailContent(
                        modifier = Modifier.fillMaxSize(),
                        response = dataState.data as GetErecruitmentDetailResponse,
                        trackerUsecase = trackerUsecase,
                        onConvert = { showConvertDialog = true },
                        onExpired = { expiredDateTime, hint ->
                            expiredDialog = ExpiredDialogData(expiredDateTime, hint)
                        },
                        onReject = { rejectDialog = true },
                        onAssign = { showAssignDialog = true },
                    )
                }
                // A null dataState draws nothing in the Box, though the error snackbar below can
                // still appear.
                null -> {}
            }

            // The snackbar is drawn inside the same Box as the content, so it shows on top of the
            // error, loading or content view whenever the message is non-empty.
            if (errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = errorMessage
                )
            }
        }
    }

    // The intent is built from the whole current state; when convertToEflkIntent returns null, the
    // Convert tap does nothing except hide the sheet.
    if (showConvertDialog) {
        ConvertToEflkConfirmDialog(
            onDismiss = { showConvertDialog = false },
            onConvert = {
                ErecruitmentDetailActivity.convertToEflkIntent(context, state)?.let { launcher.launch(it) }
            },
        )
    }

    // expiredDialog doubles as the visibility flag; dismissing the sheet sets it to null, which
    // removes the sheet.
    expiredDialog?.let {
        ExpiredDialog(
            expiredDateTime = it.expiredDateTime,
            hint = it.hint,
            onDismiss = { expiredDialog = null }
        )
    }

    if (rejectDialog) {
        // Only an Error process state yields a message; every other state gives "", which
        // RejectDialog treats as no error.
        val rejectError =
            (state.rejectProcessState as? ErecruitmentDetailState.ProcessState.Error)?.errorMessage ?: ""
        // The reason typed by the user is sent together with the view model's recruitmentId; the
        // sheet stays open while the request runs.
        RejectDialog(
            errorMessage = rejectError,
            onDismiss = { rejectDialog = false },
            onReject = { erecruitmentDetailViewModel.reject(erecruitmentDetailViewModel.recruitmentId, it) },
        )
    }

    if (showAssignDialog) {
        // Same rule as the reject error: a message appears only while assignProcessState is Error.
        val assignError =
            (state.assignProcessState as? ErecruitmentDetailState.ProcessState.Error)?.errorMessage ?: ""
        AssignDialog(
            errorMessage = assignError,
            onDismiss = { showAssignDialog = false },
            onAssign = { agentCode, note -> erecruitmentDetailViewModel.assign(agentCode, note, erecruitmentDetailViewModel.recruitmentId) },
        )
    }

    // A successful reject finishes the screen at once with RESULT_OK, with no success sheet; this
    // check runs on every composition while the state stays Success.
    when (state.rejectProcessState) {
        is ErecruitmentDetailState.ProcessState.Success -> {
            onFinish(Activity.RESULT_OK)
        }
        else -> {}
    }

    // A successful assign swaps AssignDialog for AssignSuccessDialog; the screen only finishes
    // once the user taps OK on that sheet.
    when (state.assignProcessState) {
        is ErecruitmentDetailState.ProcessState.Success -> {
            // Clearing the flag here removes AssignDialog on the next composition, so the two
            // sheets do not stay stacked.
            showAssignDialog = false
            AssignSuccessDialog(
                onDismiss = { onFinish(Activity.RESULT_OK) }
            )
        }
        else -> {}
    }

    (context as? BaseActivity)?.showLoading(loading)
}

/**
 * Draws the recruit's data from one response and shows the action rows according to
 * response.status. All work is reported upward through the four callbacks, apart from the two
 * contact rows, which call ContactAction directly.
 */
@Composable
fun ErecruitmentDetailContent(
    modifier: Modifier,
    response: GetErecruitmentDetailResponse,
    trackerUsecase: TrackerUsecase,
    onConvert: () -> Unit,
    onExpired: (DateTime, String) -> Unit,
    onReject: () -> Unit,
    onAssign: () -> Unit,
) {
    val context = LocalContext.current

    Column(
        modifier = modifier
    ) {
        // The weight makes this column take the height left over above the bottom buttons, so only
        // the detail area scrolls while Convert and Reject stay fixed at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                text = response.fullName ?: "",
                textAlign = TextAlign.Center,
                style = SequisProText.HeadingMedium,
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                text = response.experienceName ?: "",
                style = SequisProText.BodySmall,
                color = SequisProColor.Gray,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(10.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.weight(1f))

                // Only the exact lowercase values "bapak" and "ibu" get an icon; any other
                // salutation, null included, shows no icon and no spacer.
                val salutationIcon: Int? = when (response.salutation) {
                    "bapak" -> R.drawable.icon_male
                    "ibu" -> R.drawable.icon_female
                    else -> null
                }

                if (salutationIcon != null) {
                    Icon(
                        painter = painterResource(salutationIcon),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = SequisProColor.Gray,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }

                // Uses the same mapping as the icon, so a salutation that gets a label also gets
                // an icon.
                val salutationLabel: String? = when (response.salutation) {
                    "bapak" -> stringResource(R.string.male)
                    "ibu" -> stringResource(R.string.female)
                    else -> null
                }

                // An age of zero or below is dropped, as is a null age.
                val ageLabel: String? = response.age?.let {
                    if (it > 0) stringResource(R.string.erecruitment_detail_label_age, it) else null
                }

                // Joins whatever is present with " - ". For example, salutation "ibu" with age 30
                // gives the female label, " - ", then the formatted age label; salutation "bapak"
                // with age 0 gives only the male label; with neither present the text is empty.
                Text(
                    text = listOfNotNull(salutationLabel, ageLabel).joinToString(separator = " - "),
                    style = SequisProText.CaptionSmall,
                    color = SequisProColor.Gray,
                )

                Spacer(modifier = Modifier.weight(1f))
            }

            Spacer(modifier = Modifier.height(10.dp))

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 7.dp,
                color = SequisProColor.Divider,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                // Labels are paired with their values, and a null value becomes "", so each row
                // still renders with an empty value line.
                val detailRows = buildList {
                    add(stringResource(R.string.erecruitment_detail_label_phone_number) to (response.phoneNumber ?: ""))
                    add(stringResource(R.string.erecruitment_detail_label_city_placement) to (response.cityName ?: ""))
                }

                detailRows.forEachIndexed { index, (label, value) ->
                    LabelValueRow(modifier = Modifier.fillMaxWidth(), label, value)

                    // Dividers go only between rows: with the two rows here, index 0 gets the
                    // spacer, divider and spacer, and index 1, the last, gets none.
                    if (index < detailRows.size - 1) {
                        Spacer(modifier = Modifier.height(10.dp))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = SequisProColor.Divider,
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 7.dp,
                color = SequisProColor.Divider,
            )

            // The contact rows are hidden only for status "rejected"; a "converted" recruit can
            // still be called or messaged.
            if (response.status != "rejected") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // Both contact rows build a ContactAction from the same tracker, context and
                    // response, and differ only in the last integer argument.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The event is tracked before the dialer opens; a null phone
                                // number dials an empty one.
                                ContactAction(trackerUsecase, context, response, 0).invoke()
                            },
                        text = stringResource(R.string.erecruitment_detail_btn_call),
                        style = SequisProText.BodySmall,
                        color = SequisProColor.Teal,
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = SequisProColor.Divider,
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Opens a WhatsApp chat with the number, sending nothing.
                                ContactAction(trackerUsecase, context, response, 1).invoke()
                            },
                        text = stringResource(R.string.erecruitment_detail_btn_message),
                        style = SequisProText.BodySmall,
                        color = SequisProColor.Teal,
                    )
                }

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 7.dp,
                    color = SequisProColor.Divider,
                )
            }

            // Assigning is offered only while the recruit is neither rejected nor converted; a
            // null status counts as neither, so the row is shown.
            if (response.status != "rejected" && response.status != "converted") {
                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clickable {
                            // An expired recruit cannot be processed; show the expiry instead
                            val expiredDateTime = response.expiredAt?.let { DateTime.parse(it) }
                            // DateTime.parse reads ISO 8601 text. A null expiredAt skips the check
                            // and always goes to onAssign, and an expiry later than now does the
                            // same.
                            if (expiredDateTime != null && expiredDateTime.isBeforeNow) {
                                onExpired(
                                    expiredDateTime,
                                    context.getString(R.string.erecruitment_detail_btn_assign_to_agent)
                                )
                            } else {
                                onAssign()
                            }
                        },
                    text = stringResource(R.string.erecruitment_detail_btn_assign_to_agent),
                    style = SequisProText.BodySmall,
                    color = SequisProColor.Teal,
                )
            }
        }

        // The bottom buttons follow the same status rule as the assign row. Convert goes straight
        // to onConvert without the expiry check that assign and reject use.
        if (response.status != "rejected" && response.status != "converted") {
            ComposeButton(
                text = stringResource(R.string.erecruitment_detail_btn_convert),
                onClick = { onConvert() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The hint passed to onExpired is this button's label, which ExpiredDialog puts into
            // its message; the assign row passes its own label the same way.
            ComposeButton(
                text = stringResource(R.string.erecruitment_detail_btn_reject),
                onClick = {
                    // An expired recruit cannot be processed; show the expiry instead
                    val expiredDateTime = response.expiredAt?.let { DateTime.parse(it) }
                    if (expiredDateTime != null && expiredDateTime.isBeforeNow) {
                        onExpired(
                            expiredDateTime,
                            context.getString(R.string.erecruitment_detail_btn_reject)
                        )
                    } else {
                        onReject()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                containerColor = Color.White,
                contentColor = SequisProColor.Red,
            )

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Stacks a gray caption label above its value in a column, with both lines filling the width given
 * by the caller's modifier.
 */
@Composable
fun LabelValueRow(
    modifier: Modifier,
    label: String,
    value: String,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = label,
            style = SequisProText.CaptionSmall,
            color = SequisProColor.Gray,
        )

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = value,
            style = SequisProText.BodySmall,
            color = SequisProColor.Charcoal,
        )
    }
}

/**
 * Lets the user pick an assignee, write remarks and submit. A non-empty errorMessage is shown under the
 * selection. Submitting does not close the sheet; it closes on Cancel, back, swipe, or when the
 * parent clears its flag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssignDialog(
    errorMessage: String,
    onDismiss: () -> Unit,
    onAssign: (String, String) -> Unit,
) {
    // Keeps the code that is submitted together with the name that is displayed, so the picker can
    // update both in one assignment.
    data class SelectedAgent(val agentCode: String, val agentName: String)

    val context = LocalContext.current
    // The starting selection is the fixed code "assign_to_stream", so Assign can be pressed before
    // any agent is picked; remember keeps later picks across recompositions.
    var selectedAgent by remember {
        mutableStateOf(
            SelectedAgent(
                agentCode = "assign_to_stream",
                agentName = context.getString(R.string.assign_to_stream),
            )
        )
    }
    var showPickAgentSheet by remember { mutableStateOf(false) }
    // The remarks are held outside the sheet content, so they live as long as AssignDialog does
    // and are submitted as typed, empty included.
    var remarks by remember { mutableStateOf("") }

    val scope = rememberCoroutineScope()
    // The sheet starts expanded. Once it reaches Hidden, whether through back, Cancel or a swipe,
    // the check below calls onDismiss on the next composition.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
    )

    // The sheet was swiped away or hidden
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) onDismiss()

    // Back only starts the hide animation; onDismiss comes later from the Hidden check.
    BackHandler {
        scope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                Text(
                    text = stringResource(R.string.erecruitment_detail_btn_assign_to_agent),
                    style = SequisProText.HeadingMedium,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Tapping the current selection opens the picker; the picked agent replaces both
                // the code and the displayed name.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showPickAgentSheet = true },
                    text = selectedAgent.agentName,
                    style = SequisProText.BodySmall,
                    color = SequisProColor.Teal,
                )

                if (errorMessage.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = errorMessage,
                        style = SequisProText.CaptionSmall,
                        color = SequisProColor.Red,
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                OutlinedTextField(
                    value = remarks,
                    onValueChange = { remarks = it },
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(24.dp))

                // This submits the current code and the remarks without closing the sheet.
                ComposeButton(
                    text = stringResource(R.string.erecruitment_detail_btn_assign),
                    onClick = { onAssign(selectedAgent.agentCode, remarks) },
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Cancel calls onDismiss once the hide coroutine completes, and the Hidden check
                // above can also run in the meantime, so onDismiss may be reached on both paths.
                ComposeButton(
                    text = stringResource(R.string.cancel),
                    onClick = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {}

    // The picker is shown only when the composition's context is an ErecruitmentDetailActivity;
    // under any other context the tap sets the flag but nothing opens.
    if (showPickAgentSheet && context is ErecruitmentDetailActivity) {
        ErecruitmentDetailPickAgentScreen(
            selectedAgentCode = selectedAgent.agentCode,
            onDismissRequest = { showPickAgentSheet = false },
            onPickAgent = { agentCode, agentName -> selectedAgent = SelectedAgent(agentCode, agentName) },
        )
    }
}

/**
 * Final sheet after a successful assign. It can be left only through its OK button, which runs
 * onDismiss; the screen wires that to finish with RESULT_OK.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssignSuccessDialog(
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Refusing the Hidden value stops a swipe or programmatic hide from closing the sheet, so the
    // only way out is the OK button.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { it != ModalBottomSheetValue.Hidden },
    )

    // Back press must not close the success sheet
    BackHandler {}

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                Text(
                    text = stringResource(R.string.erecruitment_process_success),
                    style = SequisProText.HeadingMedium,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // onDismiss is launched in the sheet's coroutine scope rather than called
                // directly; no hide runs first, so the sheet stays expanded until the caller
                // removes it.
                ComposeButton(
                    text = stringResource(R.string.ok),
                    onClick = { scope.launch { onDismiss() } },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {}
}

/**
 * Asks for confirmation before converting. It has no dismiss button of its own: both buttons only
 * hide the sheet, and the Hidden check turns that into onDismiss.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConvertToEflkConfirmDialog(
    onDismiss: () -> Unit,
    onConvert: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Same dismissal pattern as the other sheets: reaching Hidden by any route calls onDismiss on
    // the next composition.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded
    )

    // The sheet was swiped away or hidden
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) onDismiss()

    BackHandler {
        scope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                Text(
                    text = stringResource(R.string.erecruitment_detail_lbl_convert_confirm_message),
                    style = SequisProText.BodySmall,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // onConvert runs right away and does not wait for the hide; the launch it triggers
                // and the hide animation proceed together, and the flag is cleared once the sheet
                // reports Hidden.
                ComposeButton(
                    text = stringResource(R.string.erecruitment_detail_btn_convert),
                    onClick = {
                        scope.launch { sheetState.hide() }
                        onConvert()
                    },
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Cancel relies entirely on the Hidden check to call onDismiss.
                ComposeButton(
                    text = stringResource(R.string.cancel),
                    onClick = { scope.launch { sheetState.hide() } },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {}
}

/**
 * Tells the user that the action named by hint cannot go ahead because the recruit expired on
 * expiredDateTime; it offers only a Cancel button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpiredDialog(
    expiredDateTime: DateTime,
    hint: String,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded
    )

    // The sheet was swiped away or hidden
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) onDismiss()

    BackHandler {
        scope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                // The resource receives the hint first and then the date formatted with the Joda
                // pattern "dd MMM yyyy" (two-digit day, short month name, four-digit year), in the
                // order the string's placeholders expect.
                Text(
                    text = stringResource(
                        R.string.erecruitment_detail_lbl_expired_message,
                        hint,
                        expiredDateTime.toString("dd MMM yyyy")
                    ),
                    style = SequisProText.BodySmall,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Cancel waits for the hide to finish before calling onDismiss, which sets the
                // screen's expiredDialog back to null.
                ComposeButton(
                    text = stringResource(R.string.cancel),
                    onClick = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {}
}

/**
 * Collects a free-text reason and passes it to onReject; it stays open while the request runs, and
 * the screen finishes as soon as the reject succeeds.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RejectDialog(
    errorMessage: String,
    onDismiss: () -> Unit,
    onReject: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Starts expanded; reaching Hidden by back, swipe or Cancel calls onDismiss through the check
    // below.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded
    )

    // The sheet was swiped away or hidden
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) onDismiss()

    // Back only hides the sheet; the dismissal itself comes from the Hidden check.
    BackHandler {
        scope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            var reason by remember { mutableStateOf("") }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                Text(
                    text = stringResource(R.string.erecruitment_detail_btn_reject),
                    style = SequisProText.HeadingMedium,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The reason state is remembered inside the sheet content, so each time the screen
                // opens RejectDialog again, the field starts empty.
                OutlinedTextField(
                    value = reason,
                    onValueChange = { reason = it },
                    modifier = Modifier.fillMaxWidth(),
                )

                // The error comes from the screen's rejectProcessState, so it stays visible while
                // that state is Error, even as the user edits the reason.
                if (errorMessage.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = errorMessage,
                        style = SequisProText.CaptionSmall,
                        color = SequisProColor.Red,
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // Submits the reason as typed, including an empty one; any check on its content is
                // left to the view model's reject call.
                ComposeButton(
                    text = stringResource(R.string.erecruitment_detail_btn_reject),
                    onClick = { onReject(reason) },
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(10.dp))

                ComposeButton(
                    text = stringResource(R.string.cancel),
                    onClick = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {}
}
