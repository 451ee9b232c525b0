/*
 * Builds the body of the assign bottom sheet. It has a toolbar whose back action involves the
 * sheet state and onDismiss, a labelled box holding the selected-agent header, a three-line
 * remarks field, an assign button, and an optional snackbar. The dialog owns only the remarks
 * state. searchText and selectedAgent are passed in from outside and given to the header and the
 * assign action as state holders, not as values, so those parts read whatever is current when they
 * run. The remarks live only as long as this composition and start out empty each time it enters.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.CoroutineScope

internal class AssignDialogContent(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
    private val message: String,
    private val onAssign: (String, String) -> Unit,
    private val searchText: MutableState<String>,
    private val selectedAgent: MutableState<SelectedAgent>
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // The back action is rebuilt only when scope, sheetState or onDismiss changes, so a new
        // dismiss callback is not lost behind an old remembered instance.
        val onBack = remember(scope, sheetState, onDismiss) { DialogLaunchAction2(scope, sheetState, onDismiss, 1) }
        ComposeTitleToolbarPresent(
            modifier = Modifier.fillMaxWidth(1.0f),
            onBack = onBack,
            title = stringResource(R.string.tl_referral_assign)
        )
        // The Box stacks its children, so the snackbar further down is drawn over the form column,
        // not below it.
        Box(modifier = Modifier.fillMaxWidth(1.0f)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(horizontal = 24.dp)
            ) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.tl_name),
                    modifier = Modifier.fillMaxWidth(1.0f),
                    color = SequisProColor.Gray,
                    style = SequisProText.LabelSmall
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The header Text and Icon set their own colours, so the white contentColor given
                // here does not show on them.
                Surface(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    shape = RoundedCornerShape(10.dp),
                    color = Color.White,
                    contentColor = Color.White,
                    border = BorderStroke(2.dp, SequisProColor.LightGray)
                ) {
                    AssignDialogAgentHeader(searchText, selectedAgent)()
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.tl_remark),
                    modifier = Modifier.fillMaxWidth(1.0f),
                    color = SequisProColor.Gray,
                    textAlign = TextAlign.Start,
                    style = SequisProText.LabelSmall
                )
                // Only the 6 dp height matters in this column; the 1 dp width adds no horizontal
                // space.
                Spacer(modifier = Modifier.size(1.dp, 6.dp))
                // A plain remember keeps the typed remarks across recompositions but not after
                // this content leaves the composition, so reopening the sheet starts with an empty
                // field.
                val remarks = remember { mutableStateOf("") }
                // The background is applied before the border with the same 10 dp shape, so the
                // grey outline is drawn on top of the white fill and follows its corners.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .border(2.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(14.dp))
                    val onValueChange = remember { DetailValueChangeAction(remarks, 0) }
                    // With minLines and maxLines both 3, the field's height stays three lines
                    // whether it is empty or full. The decorationBox adds a placeholder bound to
                    // remarks, so the hint shows only while no remark has been typed.
                    BasicTextField(
                        value = remarks.value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .weight(1.0f, fill = true)
                            .padding(vertical = 10.dp),
                        textStyle = SequisProText.LabelMedium,
                        maxLines = 3,
                        minLines = 3,
                        decorationBox = { innerTextField -> AssignDialogSearchField(remarks)(innerTextField) }
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The assign action is rebuilt only when scope or onAssign changes. selectedAgent
                // and remarks are passed as MutableState, so a remembered instance does not freeze
                // their values from the time it was created.
                val onAssignClick = remember(scope, onAssign) {
                    AssignDialogAssignAction(scope, onAssign, selectedAgent, remarks)
                }
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    onClick = onAssignClick,
                    text = stringResource(R.string.tl_assign)
                )
                Spacer(modifier = Modifier.height(36.dp))
            }
            // An empty message means no snackbar at all; any other text is shown as a full-width
            // overlay on top of the form.
            if (message.isNotEmpty()) {
                ComposeSnackBarMessage(modifier = Modifier.fillMaxWidth(1.0f), message = message)
            }
        }
    }
}
