/*
 * Renders a single-select list of options under an optional header, with an error line below, and
 * keeps the user's pick in local Compose state. Tapping a row copies the incoming
 * FieldSingleSelect with that option chosen into the state. The useDebounce hook then reports the
 * settled value through onContentChange, but only when it differs from the input.
 * ComposeFieldSingleSelectOption draws each row and picks its icon from the selected and enabled
 * flags. The local state is keyed on the fieldSingleSelect parameter, so passing a different value
 * resets it.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.field.FieldSingleSelect
import com.welvotix.sequispro.android.ruby.theme.R
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldSingleSelect(
    modifier: Modifier,
    fieldSingleSelect: FieldSingleSelect,
    onContentChange: (FieldSingleSelect) -> Unit
) {
    // Keyed on fieldSingleSelect, so when the caller passes a new value, the local state starts
    // over from it and any pick not yet reported is dropped.
    val content = remember(fieldSingleSelect){
        mutableStateOf(fieldSingleSelect)
    }

    // Report the edited value once it has settled
    useDebounce(content.value) { debounced ->
        if (debounced != fieldSingleSelect) onContentChange(debounced)
    }

    Column(
        modifier = modifier
    ) {
        val isEnable = content.value.isEnable

        content.value.header?.let { header ->
            Text(
                text = header,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall,
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        Column(modifier = Modifier.fillMaxWidth()) {
            // Selection is matched by option code rather than by object equality, so every option
            // whose code equals the selected one's is drawn as checked.
            val selectedCode = content.value.selectedFieldOption?.code
            content.value.listFieldOption.forEachIndexed { index, fieldOption ->
                ComposeFieldSingleSelectOption(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            if (isEnable) {
                                // The copy is made from the parameter, not from content.value, so
                                // the new state differs from the input only in the chosen option.
                                // On a disabled field the tap changes nothing.
                                content.value = fieldSingleSelect.copy(selectedFieldOption = fieldOption)
                            }
                        },
                    fieldOption = fieldOption,
                    enable = isEnable,
                    isSelected = selectedCode == fieldOption.code
                )

                // Spacers go only between rows: with three options, rows 0 and 1 get one and the
                // last row gets none.
                if(index < content.value.listFieldOption.size - 1)
                    Spacer(modifier = Modifier.height(10.dp))
            }
        }

        // An empty error string hides this block, and changing it to or from empty animates the
        // block in or out.
        AnimatedVisibility(visible = content.value.error.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                content.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelTiny
            )
        }
    }
}

/**
 * Draws one option row: a 24dp icon chosen from four drawables by the selected and enabled flags,
 * then the title on one line, ellipsized and filling the remaining width.
 */
@Composable
fun ComposeFieldSingleSelectOption(
    modifier: Modifier,
    fieldOption: FieldOption,
    enable: Boolean,
    isSelected: Boolean
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(
                id = if(isSelected){
                    if(enable) R.drawable.ic_checkbox_check else R.drawable.ic_checkbox_checked_disable
                } else {
                    if(enable) R.drawable.ic_checkbox else R.drawable.ic_checkbox_disable
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = fieldOption.title,
            modifier = Modifier.weight(1f, fill = true),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelMedium,
        )
    }
}
