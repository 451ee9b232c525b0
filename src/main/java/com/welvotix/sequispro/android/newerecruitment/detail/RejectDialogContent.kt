/*
 * Bottom-sheet content that asks why an applicant is rejected. It shows a title bar, a required
 * three-line text field and a Save button, with an optional snackbar over the form. Like
 * ExpiredDialogContent, the class is a composable ColumnScope lambda. The typed reason lives in
 * one remembered MutableState that the field, its placeholder decoration and the save action all
 * share, so all three see the same value. Save launches RejectDialogSaveAction on the caller's
 * scope, and that action passes the text to onReject. The back action is a DialogLaunchAction
 * built from scope, state and onDismiss.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class RejectDialogContent(private val scope: CoroutineScope, private val state: ModalBottomSheetState, private val onDismiss: () -> Unit, private val message: String, private val onReject: (message: String) -> Unit): @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // @formatter:off
        ComposeTitleToolbarPresent(modifier = Modifier
            .fillMaxWidth(), onBack = remember(scope, state, onDismiss) { DialogLaunchAction(scope, state, onDismiss, 5) }, title = stringResource(id = R.string.recruitment_title_reason_reject), isLoading = false)

        // A Box draws later children on top. The snackbar below therefore overlays the top of the
        // form instead of pushing it down.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)) {
                Spacer(modifier = Modifier.height(6.dp))

                // This state is remembered without keys. The typed reason survives recompositions
                // but starts empty again whenever this content leaves and re-enters composition.
                val text = remember { mutableStateOf("") }

                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(modifier = Modifier
                        .fillMaxWidth(), text = stringResource(R.string.recruitment_msg_reason_subtitle), color = SequisProColor.Red, style = SequisProText.BodyLarge)
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(modifier = Modifier
                        .fillMaxWidth(), text = stringResource(R.string.common_msg_required), color = SequisProColor.Teal, style = SequisProText.LabelSmall)
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .border(2.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp)), verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(14.dp))
                        BasicTextField(
                            value = text.value,
                            onValueChange = remember { { value: String -> text.value = value } },
                            modifier = Modifier.weight(1f).padding(vertical = 10.dp),
                            textStyle = SequisProText.BodyLarge,
                            maxLines = 3,
                            minLines = 3,
                            decorationBox = RejectDialogTextFieldDecoration(text))
                        Spacer(modifier = Modifier.width(14.dp))
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The keys leave out text because text is the same remembered object. Each click
                // launches a new coroutine, and the action reads text.value only when it runs, so
                // the latest input is sent. Empty input is passed on too, since nothing here
                // checks it.
                ComposeButton(modifier = Modifier.fillMaxWidth(), onClick = remember<() -> Unit>(scope, onReject) { { scope.launch(block = RejectDialogSaveAction(onReject, text)) } }, buttonText = stringResource(
                    R.string.common_action_save))
                Spacer(modifier = Modifier.height(36.dp))
            }
            // The snackbar is composed only for a non-empty message; an empty string means no
            // snackbar.
            if (message.isNotEmpty()) {
                ComposeSnackBarMessage(modifier = Modifier
                    .fillMaxWidth(), message = message)
            }
        }


        // @formatter:on
    }
}
