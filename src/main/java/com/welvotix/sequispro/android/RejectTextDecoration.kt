/*
 * Decorates the reject reason field. While the text is empty, it shows a gray one-line hint built
 * from the hint_request_brief template filled with the reason label. The inner text field is
 * composed in every case, so typing works whether or not the hint is visible.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun RejectTextDecoration(
    textState: MutableState<String>,
    innerTextField: @Composable () -> Unit,
) {
    // The hint disappears as soon as the first character is typed, because this reads the same
    // state the field writes to.
    if (textState.value.isEmpty()) {
        Text(
            text = stringResource(
                R.string.hint_request_brief,
                stringResource(R.string.literal_reason),
            ),
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Gray,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = SequisProText.LabelMedium,
        )
    }
    // The decoration box has to invoke innerTextField exactly once, so this call sits outside the
    // if and also runs while the hint is shown.
    innerTextField()
}
