package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The first button reuses onDismiss, so it acts like a tap outside or a back press. Both callbacks
 * run in a coroutine on this composition's scope.
 */
@Composable
fun AssignSuccessDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    Dialog(onDismissRequest = onDismiss) {
        Row {
            ComposeButton(
                onClick = { scope.launch(block = AssignSuccessDialogConfirm(onDismiss)) },
                text = stringResource(R.string.fd_assign_success_dismiss_button),
            )
            ComposeButton(
                onClick = { scope.launch(block = AssignSuccessDialogConfirm(onConfirm)) },
                text = stringResource(R.string.fd_assign_success_followup_button),
            )
        }
    }
}

/**
 * As a data class, two instances wrapping the same lambda compare equal.
 */
data class AssignSuccessDialogConfirm(
    private val onConfirm: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onConfirm.invoke()
    }
}
