/*
 * Shows the assign-lead bottom sheet. It has a tappable field with the current agent's name, a
 * three-line box for free-text instructions and an assign button, and it adds a snackbar whenever
 * the state carries an error. The agent and the error come from the caller through
 * AssignDialogState, while the typed text lives only in state created here. Cancelling runs
 * AssignDialogAssignEffect, which suspends in hide() until the sheet has animated away and only
 * then calls onCancel. Assigning runs AssignDialogConfirmEffect, which reads the text when its
 * coroutine runs. Choosing an agent is left entirely to onSelectAgent.
 */
package com.welvotix.sequispro.android

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.launch

/**
 * The sheet is already expanded on first composition. Back press and the toolbar back both
 * hide it and then call onCancel. Assign leaves it open and hands the typed text to onAssign.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssignDialog(
    state: FindLeadDetailState.AssignDialogState,
    onCancel: () -> Unit,
    onAssign: (text: String) -> Unit,
    onSelectAgent: () -> Unit,
) {
    // The scope belongs to this composition, so a hide-then-cancel coroutine that is still running
    // is cancelled if the sheet leaves composition first, and onCancel is then not called.
    val scope = rememberCoroutineScope()
    // Remembered across recompositions of this composable. The cancel effect is the only code in
    // this file that moves the sheet to Hidden.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
    // Matches the toolbar back action: hide the sheet, then call onCancel.
    BackHandler {
        scope.launch(block = AssignDialogAssignEffect(sheetState, onCancel))
    }
    // The content slot is empty, so this layout adds only the sheet and its scrim, drawn over
    // whatever the caller composed before it.
    ModalBottomSheetLayout(
        sheetContent = {
            ComposeTitleToolbarPresent(
                modifier = Modifier.fillMaxWidth(),
                onClickBack = { scope.launch(block = AssignDialogAssignEffect(sheetState, onCancel)) },
                title = stringResource(R.string.fd_assign_sheet_title),
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                // The form sits in a Column inside a Box, so the error snackbar, the Box's later
                // child, is stacked over the form instead of pushing it down.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                ) {
                    Spacer(Modifier.height(6.dp))
                    Text(
                        stringResource(R.string.fd_assign_selectagent_message_label),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Gray,
                        style = SequisProText.SubheadingSmall,
                    )
                    Spacer(Modifier.height(6.dp))
                    // The Surface draws the white rounded card and its light-gray border. Its
                    // contentColor is white too, but the field sets its own charcoal text and gray
                    // icon colors, so they stay visible.
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        color = Color.White,
                        contentColor = Color.White,
                        border = BorderStroke(2.dp, SequisProColor.LightGray),
                    ) {
                        // Any tap on the row only asks the caller to start agent selection. The
                        // name shown changes only when the caller passes a new state with a
                        // different agentName.
                        AssignDialogAgentField(
                            state = state,
                            onClick = { onSelectAgent() },
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    Text(
                        stringResource(R.string.fd_assign_instructions_label),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Gray,
                        textAlign = TextAlign.Start,
                        style = SequisProText.SubheadingSmall,
                    )
                    Spacer(Modifier.size(1.dp, 6.dp))
                    // Kept with plain remember, not rememberSaveable, so the instructions start
                    // empty each time the sheet enters composition and are not kept when the
                    // activity is recreated.
                    val text = remember { mutableStateOf("") }
                    // The Row supplies the white background and the border, with 14 dp spacers on
                    // each side as inner padding, instead of styling the BasicTextField itself.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(10.dp))
                            .border(2.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(Modifier.width(14.dp))
                        // With minLines and maxLines both 3, the box is always three lines tall:
                        // it neither shrinks when empty nor grows with long text, which scrolls
                        // inside it. The change callback is remembered, so one instance writing
                        // into the same text state is reused on every recomposition.
                        BasicTextField(
                            value = text.value,
                            onValueChange = remember { AssignDialogTextFieldCallback(text) },
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = 10.dp),
                            textStyle = SequisProText.LabelMedium,
                            maxLines = 3,
                            minLines = 3,
                            decorationBox = { innerTextField ->
                                AssignDialogSearchField(text, innerTextField)
                            },
                        )
                        Spacer(Modifier.width(14.dp))
                    }
                    Spacer(Modifier.height(24.dp))
                    // The text is sent as it is, whether empty or blank. Nothing here checks that
                    // an agent was chosen, so what follows depends only on how the caller updates
                    // state, for example with a non-empty error.
                    ComposeButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { scope.launch(block = AssignDialogConfirmEffect(text, onAssign)) },
                        text = stringResource(R.string.fd_assign_action_button),
                    )
                    Spacer(Modifier.height(36.dp))
                }
                // An empty error hides the snackbar. Any other value shows it, even one made only
                // of spaces, because only emptiness is checked.
                if (state.error.isNotEmpty()) {
                    ComposeSnackBarMessage(Modifier.fillMaxWidth(), state.error)
                }
            }
        },
        sheetState = sheetState,
        content = {},
    )
}
