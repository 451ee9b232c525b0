/*
 * Shows one lead's details and the bottom sheets for assigning, rejecting, picking an agent and
 * reporting expiry. Data flows one way: the activity dispatches FindLeadDetailIntent values to the
 * view model, the state stream is observed on the main thread and handed to
 * FindLeadDetailStateConsumer with this activity, and Content draws whatever the state field
 * holds. Which sheets appear depends only on which parts of that state are non-null or set, and
 * the sheets report back by dispatching intents rather than by changing state. Every request that
 * carries a lead id takes it from parcelData.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailParcelData
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailViewModel
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindLeadDetailActivity : BaseActivity() {

    /**
     * Obtained through Koin's viewModel delegate, so the view model outlives a configuration
     * change, while the state field below is created again with a default value.
     */
    internal val viewModel: FindLeadDetailViewModel by viewModel()
    /**
     * Content and refreshPickAgentList read the current value through this field. Because it is
     * snapshot state, assigning a new value recomposes each composable that read it. It starts as
     * a default FindLeadDetailState before any emission arrives.
     */
    internal val state = mutableStateOf(FindLeadDetailState())
    /**
     * Set only in onCreate from the "parcel_data" extra. If the extra is missing it stays null,
     * and every lead-id lookup below then falls back to 0L.
     */
    private var parcelData: FindLeadDetailParcelData? = null

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    companion object {

        /**
         * Reads the branch currently selected in the pick-agent sheet and asks the view model for
         * that branch's agents filtered by keyword. It does nothing while there is no pick-agent
         * state or its data is not ShowData, and it sends an empty branch code when the selected
         * branch has none. The pick-agent sheet's keyboard search action calls it with the typed
         * keyword.
         */
        internal fun refreshPickAgentList(activity: FindLeadDetailActivity, keyword: String) {
            activity.state.value.pickAgentDialogState?.let { pickAgentDialogState ->
                (pickAgentDialogState.dataState as? FindLeadDetailState.PickAgentDialogState.DataState.ShowData)?.let {
                    val branchCode = it.selectedGetFindLeadBranchesResponse.branchCode
                    activity.viewModel.dispatch(
                        FindLeadDetailIntent.PickAgentDialogListRefresh(
                            branchCode = branchCode ?: "",
                            keyword = keyword
                        )
                    )
                }
            }

        }
    }

    /**
     * Reports a screen view on every resume, not only on creation, so coming back from another
     * screen or from the background counts again.
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "online_leads-detail",
                TrackerParamKey.SCREENCATEGORY to "online_leads",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before the parcel is read and the subscription starts, so the first frame
        // draws the default state; later values reach it through the state field.
        setContent { Content() }
        intent?.let {
            // A null intent or a missing extra leaves parcelData null, and then no Reload is sent
            // below.
            it.getParcelableExtra<FindLeadDetailParcelData>(
                "parcel_data"
            )?.let {
                this.parcelData = it
            }
        }

        // Deliver on the main thread because state is Compose snapshot state read during
        // composition. The subscription is held in the screen's disposables, which the screen
        // releases.
        viewModel.observeState().observeOn(AndroidSchedulers.mainThread())
            .subscribe(FindLeadDetailStateConsumer(this), FindLeadDetailErrorConsumer).also { disposables.add(it) }
        // Dispatched only when a parcel was read, and after the subscription above has been made.
        parcelData?.let {
            viewModel.dispatch(FindLeadDetailIntent.Reload(it.leadRequestId))
        }
    }

    @Composable
    internal fun Content() {
        // The toolbar is always shown. Below it, one body is drawn for the current dataState, and
        // the sheets are composed after this Column.
        Column(modifier = Modifier.fillMaxSize()) {
            // onBackPressed goes through the back dispatcher, so a BackHandler registered by an
            // open sheet handles the toolbar back before the activity would close.
            ComposeTitleToolbarGeneral(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.find_lead_detail_title),
                onBack = {
                    onBackPressed()
                })
            // Every DataState case is handled, including null, which leaves the area below the
            // toolbar empty.
            when (val dataState = state.value.dataState) {
                FindLeadDetailState.DataState.ErrorRetry -> {
                    // Retry sends Reload again with the parcel's lead id, or 0L when no parcel was
                    // read.
                    showErrorWithRetry(modifier = Modifier.fillMaxSize().padding(24.dp)) {
                        viewModel.dispatch(
                            FindLeadDetailIntent.Reload(
                                leadRequestId = parcelData?.leadRequestId ?: 0L
                            )
                        )
                    }
                }

                FindLeadDetailState.DataState.Loading -> {
                    LoadingIndicator(modifier = Modifier.fillMaxSize().padding(24.dp))
                }

                is FindLeadDetailState.DataState.ShowData -> {
                    // Assign and reject taps only dispatch intents. No sheet opens here directly;
                    // each appears only once the state carries the matching dialog state.
                    DataContent(modifier = Modifier.fillMaxSize(), data = dataState, onClickAssign = {
                        viewModel.dispatch(
                            FindLeadDetailIntent.OnClickAssign
                        )
                    }, onClickReject = {
                        viewModel.dispatch(
                            FindLeadDetailIntent.OnClickReject
                        )
                    })
                }

                null -> {}
            }
        }

        // Each sheet below is shown while its part of the state is non-null. Its dismiss callback
        // only dispatches an intent, so the sheet leaves composition only when that part becomes
        // null.
        state.value.expiredDialogState?.let {
            ExpiredDialog(
                expiredDateTime = it.expiredDateTime,
                hint = it.message,
                onDismissRequest = { viewModel.dispatch(FindLeadDetailIntent.ExpiredDialogOnDismissReq) }
            )
        }
        state.value.rejectDialogState?.let {
            // Inside onSubmitRequest, it is the typed reason, which shadows the reject dialog
            // state of the outer let. The reason is sent with the lead id, and any error returns
            // through the state's error.
            RejectDialog(error = it.error, onDismissRequest = {
                viewModel.dispatch(
                    FindLeadDetailIntent.RejectDialogOnDismissReq
                )
            }, onSubmitRequest = {
                viewModel.dispatch(FindLeadDetailIntent.RejectDialogSubmit(parcelData?.leadRequestId ?: 0L, it))
            })
        }
        // The fully qualified name selects the package-level AssignDialog; a plain call would
        // resolve to this class's member of the same name first. The pick request and the submit
        // both use the agentCode from the state captured in this let.
        state.value.assignDialogState?.let { assignDialogState ->
            com.welvotix.sequispro.android.AssignDialog(
                state = assignDialogState,
                onCancel = { viewModel.dispatch(FindLeadDetailIntent.AssignDialogOnDismissReq) },
                onSelectAgent = { viewModel.dispatch(FindLeadDetailIntent.OnClickPickAgent(assignDialogState.agentCode)) },
                onAssign = { text ->
                    viewModel.dispatch(FindLeadDetailIntent.AssignDialogSubmit(parcelData?.leadRequestId ?: 0L, assignDialogState.agentCode, text))
                },
            )
            // Nested inside the assign block, so the pick-agent sheet can appear only while an
            // assign dialog state exists. It is composed after the assign sheet.
            state.value.pickAgentDialogState?.let {
                // The two strings reported for the tapped agent are forwarded unchanged into
                // PickAgentDialogPicked.
                PickAgentDialog(
                    pickAgentDialogState = it,
                    onDismissRequest = { viewModel.dispatch(FindLeadDetailIntent.PickAgentDialogOnDismissReq) },
                    onPickAgent = { branchCode, agentAdCode ->
                        viewModel.dispatch(
                            FindLeadDetailIntent.PickAgentDialogPicked(
                                branchCode, agentAdCode
                            )
                        )
                    }
                )
            }
        }
        // Its button sets RESULT_OK for the screen that started this activity and then finishes
        // it.
        if (state.value.assignSuccessDialog) {
            AssignSuccessDialog {
                setResult(android.app.Activity.RESULT_OK); finish()
            }
        }

    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun AssignSuccessDialog(onDismissRequest: () -> Unit) {
        // The scope only wraps the button callback in a coroutine; nothing here suspends before
        // onDismissRequest runs.
        val scope = rememberCoroutineScope()
        // Swipe and scrim taps ask to move the sheet to Hidden, and this rejects that change.
        // Together with sheetGesturesEnabled = false and the empty BackHandler below, the only
        // exit is the button, which closes the screen.
        val modeSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            confirmValueChange = { it != ModalBottomSheetValue.Hidden }
        )

        // The success sheet can only be closed through its own button.
        BackHandler { }

        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The lead is no longer the agent's: the button closes the screen with a result,
                    // and nothing here hides the sheet.
                    Button(
                        onClick = { scope.launch { onDismissRequest() } },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(id = R.string.general_back),
                            style = SequisProText.HeadingSmall
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = modeSheetState,
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {

        }

    }

    /**
     * Lays the details out as lazy items in a fixed order: the name, details, actions and button
     * sections, then the assign row and the reject row. Each section is built by a helper object
     * constructed with the data, and all but the name helper also get this activity. The object is
     * then invoked with the item's LazyItemScope to emit its content.
     */
    @Composable
    fun DataContent(
        modifier: Modifier,
        data: FindLeadDetailState.DataState.ShowData,
        onClickAssign: () -> Unit,
        onClickReject: () -> Unit,
    ) {
        LazyColumn(modifier = modifier) {
            item { FindLeadDetailActivityShowDataNameItem(data)(this) }
            item { FindLeadDetailActivityShowDataDetailsItem(this@FindLeadDetailActivity, data)(this) }
            item { FindLeadDetailActivityShowDataActionsItem(this@FindLeadDetailActivity, data)(this) }
            item { FindLeadDetailActivityShowDataButtonItem(this@FindLeadDetailActivity, data)(this) }
            item {
                ActionItem(
                    modifier = Modifier,
                    onClick = onClickAssign,
                    enabled = true,
                )
            }
            item {
                ActionItem(
                    modifier = Modifier,
                    onClick = onClickReject,
                    enabled = false,
                )
            }
        }

    }

    /**
     * A label-over-value pair with a small gray title and the value in heading style. No line
     * limit is set, so both wrap to as many lines as they need.
     */
    @Composable
    fun InfoItem(
        modifier: Modifier,
        title: String,
        subtitle: String,
    ) {
        Column(modifier = modifier) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                style = SequisProText.LabelSmall
            )
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Background,
                style = SequisProText.HeadingSmall
            )
        }
    }

    /**
     * enabled only decides whether the trailing arrow is drawn. The row is clickable and calls
     * onClick either way, and the icon and both texts come from fixed resources.
     */
    @Composable
    fun ActionItem(
        modifier: Modifier,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        Row(
            modifier = modifier
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it.
            Icon(
                painter = painterResource(id = R.drawable.ic_face_shield_check),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(id = R.string.find_lead_detail_assign_action_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Teal,
                    style = SequisProText.HeadingSmall
                )
                Text(
                    text = stringResource(id = R.string.find_lead_detail_assign_action_subtitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Gray,
                    style = SequisProText.LabelSmall
                )
            }
            if (enabled) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_up),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = SequisProColor.Teal,
                )
            }
        }
    }

    /**
     * A simpler assign sheet with a message, a pick-agent button and a submit button. Back press
     * and swipe both only hide the sheet, and dismissal then reaches the caller through the Hidden
     * check.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun AssignDialog(
        assignDialogState: FindLeadDetailState.AssignDialogState,
        onDismissRequest: () -> Unit,
        onClickPickAgent: () -> Unit,
        onSubmitRequest: (text: String) -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        val modeSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded)

        // Called during composition. currentValue is snapshot state, so reaching Hidden triggers a
        // recomposition that calls onDismissRequest, and the call repeats on every recomposition
        // until the caller removes this sheet.
        if (modeSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissRequest()
        }

        // Back press only starts the hide animation; the caller learns of it through the Hidden
        // check above, not from here.
        BackHandler { scope.launch { modeSheetState.hide() } }

        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.find_lead_detail_assign_dialog_message),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Background,
                        style = SequisProText.BodyLarge,
                        textAlign = TextAlign.Center
                    )
                    Spacer(
                        Modifier.then(Modifier.height(16.dp))
                    )
                    // Does not hide this sheet; a pick-agent sheet appears only if the caller's
                    // state changes.
                    Button(
                        onClick = onClickPickAgent,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.outlinedButtonColors()
                    ) {
                        Text(
                            text = stringResource(id = R.string.find_lead_detail_pick_agent_dialog_pick_agent),
                            style = SequisProText.BodyLarge,
                        )
                    }
                    Spacer(
                        Modifier.then(Modifier.height(16.dp))
                    )
                    // Always submits an empty string, because this sheet has no text field.
                    Button(
                        onClick = {
                            onSubmitRequest("")
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true
                    ) {
                        Text(
                            text = stringResource(id = R.string.find_lead_detail_assign_dialog_submit),
                            modifier = Modifier.then(Modifier.padding(8.dp)),
                            style = SequisProText.HeadingSmall,
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = modeSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {

        }
    }

    @Composable
    fun AgentItem(
        modifier: Modifier,
        agent: FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .clickable { onClick() }
        ) {
            // Coil loads agent.agentAvatar asynchronously and the result is clipped to a circle.
            // With no placeholder set, the 40 dp slot stays empty until loading succeeds.
            Image(
                painter = rememberAsyncImagePainter(agent.agentAvatar),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = agent.agentName,
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.HeadingSmall
                )
                Text(
                    text = agent.agentRank,
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Gray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelSmall
                )
            }
            if (enabled) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_up),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = SequisProColor.Teal,
                )
            }
        }
    }

    /**
     * Agent search sheet with a keyword field, a link that opens a branch picker, and the filtered
     * agent list from state. The keyword and the picker's visibility are local remembered state,
     * so they reset when the sheet leaves composition. The branch and the list live in
     * pickAgentDialogState and change only through dispatched intents.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PickAgentDialog(
        pickAgentDialogState: FindLeadDetailState.PickAgentDialogState,
        onDismissRequest: () -> Unit,
        onPickAgent: (branchCode: String, agentAdCode: String) -> Unit,
    ) {
        val showPickAgent = remember {
            mutableStateOf(false)
        }
        val keyword = remember {
            mutableStateOf("")
        }

        val scope = rememberCoroutineScope()
        // skipHalfExpanded keeps the sheet from settling half open, so it moves only between
        // Expanded and Hidden.
        val modeSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true
        )

        // The same composition-time Hidden check as in the member AssignDialog, so a swipe, a
        // scrim tap or a back press all end in onDismissRequest.
        if (modeSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissRequest()
        }

        BackHandler { scope.launch { modeSheetState.hide() } }

        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.find_lead_detail_pick_agent_dialog_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Teal,
                        style = SequisProText.HeadingMedium,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(
                        modifier = Modifier.then(Modifier.height(20.dp))
                    )

                    // Typing only updates the local keyword. The list is refreshed when the
                    // keyboard's search action fires, which sends the keyword as it is at that
                    // moment.
                    TextField(
                        value = keyword.value,
                        onValueChange = {
                            keyword.value = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text(text = stringResource(id = R.string.find_lead_detail_pick_agent_dialog_search_hint))
                        },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            refreshPickAgentList(this@FindLeadDetailActivity, keyword.value)
                        })
                    )
                    Spacer(
                        modifier = Modifier.then(Modifier.height(16.dp))
                    )
                    // clickable comes before padding, so the 16 dp padding around the text is
                    // tappable too. Tapping sets showPickAgent, which composes the branch picker
                    // below.
                    Text(
                        text = stringResource(id = R.string.find_lead_detail_pick_agent_dialog_direct_pick_agent),
                        modifier = Modifier.fillMaxWidth()
                            .then(
                                Modifier.clickable {
                                    showPickAgent.value = true
                                }
                            )
                            .padding(16.dp),
                        color = SequisProColor.Blue,
                        style = SequisProText.LabelLarge,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(
                        modifier = Modifier.then(Modifier.height(16.dp))
                    )
                    // Loading shows a spinner. ShowData lists agents only when its inner state is
                    // also ShowData, and every other case draws nothing.
                    when (val dataState = pickAgentDialogState.dataState) {
                        FindLeadDetailState.PickAgentDialogState.DataState.Loading -> {
                            LoadingIndicator(modifier = Modifier.fillMaxWidth())
                        }

                        is FindLeadDetailState.PickAgentDialogState.DataState.ShowData -> {
                            (dataState.showDataState as? FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData)?.let { showDataState ->
                                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                                    // Tapping a row sends that agent's agentCode and agentName, in
                                    // that order, to onPickAgent.
                                    items(showDataState.listAgentFiltered) {
                                        AgentItem(modifier = Modifier, agent = it, enabled = true, onClick = {
                                            onPickAgent(it.agentCode, it.agentName)
                                        })
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }

            },
            modifier = Modifier.fillMaxSize(),
            sheetState = modeSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {

        }

        // The picker offers only the currently selected branch: both the preselected option and
        // the whole list are that one branch, and the list is empty when the data is not ShowData.
        // A null branch code or name becomes an empty string, and the three arguments of
        // getListFieldOption are ignored. Picking closes the picker and reloads agents for the
        // chosen code using the current keyword.
        if (showPickAgent.value) {
            ComposePickOptionDialog(
                onDismissRequest = {
                    showPickAgent.value = false
                },
                title = stringResource(id = R.string.find_lead_detail_pick_agent_dialog_aso_list_title),
                searchable = false,
                option = (pickAgentDialogState.dataState as? FindLeadDetailState.PickAgentDialogState.DataState.ShowData)?.let {
                    FieldOption(
                        code = it.selectedGetFindLeadBranchesResponse.branchCode ?: "",
                        title = it.selectedGetFindLeadBranchesResponse.branchName ?: "",
                        icon = null,
                    )
                },
                getListFieldOption = { _, _, _ -> ComposePickOptionGetListResult.Success(
                    (pickAgentDialogState.dataState as? FindLeadDetailState.PickAgentDialogState.DataState.ShowData)?.let {
                        listOf(
                            FieldOption(
                                code = it.selectedGetFindLeadBranchesResponse.branchCode ?: "",
                                title = it.selectedGetFindLeadBranchesResponse.branchName ?: "",
                                icon = null,
                            )
                        )
                    } ?: emptyList(), null)
                },
                onSelectField = { selected ->
                    showPickAgent.value = false
                    viewModel.dispatch(
                        FindLeadDetailIntent.PickAgentDialogListRefresh(
                            branchCode = selected.code,
                            keyword = keyword.value
                        )
                    )
                }
            )
        }
    }


    /**
     * Expiry sheet showing a title, the expiry time, the hint from state and two buttons. Back
     * press and swipe go through the same Hidden check as the other sheets.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ExpiredDialog(
        expiredDateTime: DateTime,
        hint: String,
        onDismissRequest: () -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        val modeSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded)

        if (modeSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissRequest()
        }

        BackHandler { scope.launch { modeSheetState.hide() } }

        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_error_400),
                        contentDescription = null,
                        modifier = Modifier
                            .then(
                                Modifier
                                    .size(100.dp)
                                    .clip(CircleShape)
                                    .padding(16.dp)
                            ),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(id = R.string.find_lead_detail_error_expired_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Teal,
                        style = SequisProText.HeadingMedium,
                        textAlign = TextAlign.Center,
                    )
                    // Joda formats the time as a two-digit day, the full month name, a four-digit
                    // year, then 24-hour hours and minutes. It is joined to the message with one
                    // space, and with no locale set the month name follows the default locale.
                    Text(
                        text = stringResource(id = R.string.find_lead_detail_error_expired_message) + " ${
                            expiredDateTime.toString(DateTimeFormat.forPattern("dd-MMMM-yyyy HH:mm"))
                        }",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        style = SequisProText.BodyLarge,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = hint,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        style = SequisProText.BodyLarge,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(16.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Button(
                            onClick = { },
                            modifier = Modifier.then(Modifier.weight(1f)),
                        ) {
                            Text(
                                text = stringResource(id = R.string.general_retry_button),
                                color = SequisProColor.Background,
                                style = SequisProText.HeadingSmall
                            )
                        }
                        Spacer(Modifier.width(4.dp))
                        // Calls onDismissRequest directly without hiding the sheet first, unlike
                        // back press, which hides it and lets the Hidden check report.
                        Button(
                            onClick = { onDismissRequest() },
                            modifier = Modifier.then(Modifier.weight(1f)),
                            colors = ButtonDefaults.outlinedButtonColors()
                        ) {
                            Text(
                                text = stringResource(id = R.string.general_back),
                                color = SequisProColor.Background,
                                style = SequisProText.HeadingSmall
                            )
                        }

                    }


                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = modeSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {

        }
    }

    /**
     * Reject sheet that collects a free-text reason and shows the error passed in. The reason is
     * kept with rememberSaveable inside sheetContent, so it can be restored when the activity is
     * recreated, but once the sheet leaves composition and opens again it starts empty.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun RejectDialog(
        error: String,
        onDismissRequest: () -> Unit,
        onSubmitRequest: (reason: String) -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        val modeSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded)

        // The same composition-time Hidden check as the other sheets; dismissal reaches the caller
        // only through it.
        if (modeSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissRequest()
        }

        BackHandler { scope.launch { modeSheetState.hide() } }

        ModalBottomSheetLayout(
            sheetContent = {
                val rejectReason = rememberSaveable {
                    mutableStateOf("")
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        modifier = Modifier.then(Modifier.size(102.dp)),
                        painter = painterResource(id = R.drawable.ic_reject),
                        contentDescription = null,
                        tint = SequisProColor.Teal
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(id = R.string.find_lead_detail_reject_dialog_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Teal,
                        style = SequisProText.HeadingMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(
                        Modifier.then(Modifier.height(8.dp))
                    )
                    Text(
                        text = stringResource(id = R.string.find_lead_detail_reject_dialog_message),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Background,
                        style = SequisProText.BodyLarge,
                        textAlign = TextAlign.Center
                    )
                    Spacer(
                        Modifier.then(Modifier.height(16.dp))
                    )
                    // The border turns red and the message appears under the field only for a
                    // non-blank error. An error of only spaces is treated as none and keeps the
                    // teal border.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .then(
                                Modifier.border(
                                    width = 1.dp,
                                    color = if (error.isNotBlank()) SequisProColor.Red else SequisProColor.Teal,
                                    shape = RoundedCornerShape(8.dp)
                                ).padding(
                                    horizontal = 16.dp,
                                    vertical = 8.dp
                                )
                            )
                    ) {
                        Column(
                            modifier = Modifier.then(
                                Modifier.weight(1f)
                            ),
                            verticalArrangement = Arrangement.Center
                        ) {
                            // No keyboardActions are set, so the Done key does not submit; only
                            // the button below sends the reason.
                            TextField(
                                value = rejectReason.value,
                                onValueChange = { rejectReason.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = {
                                    Text(
                                        text = stringResource(id = R.string.find_lead_detail_reject_dialog_hint),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = SequisProColor.Gray,
                                        style = SequisProText.BodyLarge
                                    )
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Done
                                ),
                                readOnly = false,
                                enabled = true
                            )
                            if (error.isNotBlank()) {
                                Spacer(
                                    modifier = Modifier.then(Modifier.height(4.dp))
                                )
                                Text(
                                    text = error,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = SequisProColor.Red,
                                    style = SequisProText.LabelMedium,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }


                    Spacer(
                        Modifier.then(Modifier.height(16.dp))
                    )
                    // Sends the reason exactly as typed, untrimmed and possibly empty. The sheet
                    // stays open until the state drops it, and any error comes back through the
                    // error parameter.
                    Button(
                        onClick = { onSubmitRequest(rejectReason.value) }, modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(id = R.string.find_lead_detail_reject_dialog_submit),
                            modifier = Modifier.then(Modifier.padding(8.dp)),
                            style = SequisProText.HeadingSmall,
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = modeSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {

        }
    }

}
