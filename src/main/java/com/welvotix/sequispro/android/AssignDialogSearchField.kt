/*
 * Serves as the decoration box for the instructions field in AssignDialog. While the shared text
 * state is empty, it lays a gray placeholder under the editable text; once anything is typed, the
 * placeholder is no longer composed.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
internal fun AssignDialogSearchField(
    text: MutableState<String>,
    innerTextField: @Composable () -> Unit,
) {
    // Placeholder shown while nothing has been typed yet
    if (text.value.isEmpty()) {
        // The placeholder is a format string resource filled with the instructions label, so
        // editing either resource changes this text. It uses LabelMedium like the field, so the
        // placeholder and typed text line up.
        Text(
            stringResource(
                R.string.fd_assign_textfield_label,
                stringResource(R.string.fd_assign_instructions_label),
            ),
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Gray,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = SequisProText.LabelMedium,
        )
    }
    // A decoration box has to call innerTextField exactly once. It is called after the
    // placeholder, so the cursor and typed text are drawn on top of it.
    innerTextField()
}
