/*
 * Draws the body of a reject sheet: a toolbar with a leading action, a three-line reason field, a
 * confirm button and an optional snackbar. The typed reason lives in local remembered state. The
 * confirm button passes that state to rejectDialogConfirm, which sends its value to onSubmit. The
 * toolbar's leading action runs rejectDialogComplete, which awaits c on the sheet state before
 * calling onDismiss. Both callbacks run in coroutines launched on the caller's scope, so that
 * scope has to stay active while the sheet is shown.
 */
package com.welvotix.sequispro.android

import P.e0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declared on ColumnScope, so it can only be called inside a Column. The message parameter
 * controls the snackbar, and onSubmit receives the typed reason.
 */
@Composable
fun ColumnScope.RejectDialogSheet(
    scope: CoroutineScope,
    sheetState: e0_2,
    onDismiss: () -> Unit,
    message: String,
    onSubmit: (String) -> Unit,
) {
    ComposeTitleToolbarPresent(
        modifier = Modifier.fillMaxWidth(),
        leadingAction = {
            scope.launch {
                // Launched because rejectDialogComplete suspends, so onDismiss only runs after c
                // on the sheet state returns.
                rejectDialogComplete(sheetState, onDismiss)
            }
        },
        title = stringResource(R.string.literal_reject),
    )
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(6.dp))
            // The reason survives recomposition but starts empty each time the sheet enters
            // composition. Nothing here clears it after a submit.
            val textStateValue = remember {
                mutableStateOf("")
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.literal_reason),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Gray,
                    style = SequisProText.LabelSmall,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .border(2.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(14.dp))
                    // Setting both minLines and maxLines to 3 keeps the field three lines tall.
                    // The weight(1f) modifier makes it fill the row between the two 14dp spacers.
                    BasicTextField(
                        value = textStateValue.value,
                        onValueChange = { textStateValue.value = it },
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 10.dp),
                        textStyle = SequisProText.LabelMedium,
                        maxLines = 3,
                        minLines = 3,
                        decorationBox = { innerTextField ->
                            RejectTextDecoration(textStateValue, innerTextField)
                        },
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            ComposeButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    scope.launch {
                        // The text is passed on even when it is empty, since there is no check
                        // here. rejectDialogConfirm does not suspend, so the launch only moves the
                        // onSubmit call onto the scope.
                        rejectDialogConfirm(textStateValue, onSubmit)
                    }
                },
                text = stringResource(R.string.literal_confirm),
            )
            Spacer(modifier = Modifier.height(36.dp))
        }
        // An empty message hides the snackbar. Because the snackbar comes after the Column inside
        // the Box, it is drawn over the form at the top-start corner.
        if (message.isNotEmpty()) {
            ComposeSnackBarMessage(
                modifier = Modifier.fillMaxWidth(),
                message = message,
            )
        }
    }
}
