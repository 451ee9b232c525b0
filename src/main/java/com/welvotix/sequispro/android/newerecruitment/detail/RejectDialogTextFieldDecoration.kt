/*
 * Decoration box for the reject-reason field. It shows a hint while the shared text is empty and
 * always places the real input.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

class RejectDialogTextFieldDecoration(private val text: MutableState<String>): @Composable (innerTextField: @Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // This reads the same MutableState the field writes. The hint disappears on the first
        // typed character and returns when the field is cleared. The hint string takes the
        // required label as its format argument.
        if (text.value.isEmpty()) {
            // @formatter:off
            Text(modifier = Modifier
                .fillMaxWidth(), text = stringResource(R.string.recruitment_msg_reason_reject,
                stringResource(R.string.common_msg_required)
            ), color = SequisProColor.Teal, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis, style = SequisProText.BodyLarge)
            // @formatter:on
        }

        // BasicTextField expects its decoration to call innerTextField exactly once. Without this
        // call there would be no editable input.
        innerTextField()
    }
}
