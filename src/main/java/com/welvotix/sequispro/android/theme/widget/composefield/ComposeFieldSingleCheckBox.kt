/*
 * Renders a single checkbox row with a text label and, when the error text is non-empty, a red
 * error line beneath it. The checkbox is display-only: its checked and enabled looks come from the
 * incoming view param, and a tap just reports the requested new value through onContentChange. The
 * parent must then supply a new param with the updated selection, because this composable never
 * writes the remembered state itself.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleCheckBoxViewParam
import com.welvotix.sequispro.android.theme.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldSingleCheckBox(
    modifier: Modifier,
    param: ComposeFieldSingleCheckBoxViewParam,
    onContentChange: (value:String) -> Unit
) {
    // The key is param, so a new param that is not equal to the old one replaces the state; since
    // state.value is never assigned here, it always mirrors the latest param.
    val state = remember(param) {
        mutableStateOf(param)
    }

    // Any non-empty error string, even a single space, shows the error line.
    val isError = state.value.error.isNotEmpty()
    val enable = state.value.isEnable
    val selected = state.value.isSelected

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = remember(enable, state, selected, onContentChange) {
                    {
                        // Taps on a disabled row are swallowed, so no value is reported.
                        if (enable) {
                            // Reports the flipped value as a string flag, for example a checked
                            // box emits "0" and an unchecked one emits "1"; the icon only changes
                            // once the caller passes back a param with the new isSelected.
                            onContentChange(if (selected) "0" else "1")
                        }
                    }
                })) {
            // The four icons cover every pairing of enabled and selected, so a disabled box still
            // shows whether it is checked.
            val icCheckBox = if (enable) {
                if (selected) {
                    R.drawable.ic_veg_checkbox_checked
                } else {
                    R.drawable.ic_veg_checkbox_unchecked
                }
            } else {
                if (selected) {
                    R.drawable.ic_veg_checkbox_disabled_checked
                } else {
                    R.drawable.ic_veg_checkbox_disabled_unchecked
                }
            }
            Image(
                painter = painterResource(id = icCheckBox),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
            )
            Spacer(modifier = Modifier.size(width = 8.dp, height = 1.dp))
            Text(
                text = state.value.content,
                modifier = Modifier.fillMaxWidth(),
                color = if (enable) SequisProColor.Charcoal else SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.BodySmall
            )
        }

        // With no error, neither the 4dp gap nor the error text is laid out, so the field keeps
        // its shorter height.
        if (isError) {
            Spacer(modifier = Modifier.size(width = 1.dp, height = 4.dp))
            Text(
                text = state.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.CaptionSmall
            )
        }
    }
}
