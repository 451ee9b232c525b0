/*
 * Draws a single-choice picker field made of an optional header, a bordered row with the selected
 * option's title or a placeholder, a clear or dropdown icon, and an error line when the error text
 * is non-empty. Clearing or choosing an option writes to a local copy of the FieldPick. That copy
 * is passed to useDebounce and reported through onContentChange only when it no longer equals the
 * fieldPick the caller passed in. Tapping an enabled row sets a saved flag. While the flag is set,
 * the option dialog is placed into the parent's bottom sheet state, and dismissing it resets both.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.ruby.core.field.FieldPick
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldPick(
    modifier: Modifier,
    fieldPick: FieldPick,
    onContentChange: (Any) -> Unit,
    parentModalBottomSheetState: MutableState<(@Composable () -> Unit)?>
) {

    // rememberSaveable keeps the open-dialog flag across configuration changes, so the sheet is
    // installed again after recreation.
    var showOptionDialog by rememberSaveable { mutableStateOf(false) }
    // The local copy is re-created from the argument whenever the caller passes a fieldPick that
    // is not equal to the previous one. This drops any unreported local edits.
    val fieldPickUpdater = remember(fieldPick) { mutableStateOf(fieldPick) }

    // The comparison with the incoming fieldPick stops the initial value, or a freshly reset copy,
    // from being sent back to the caller as a change.
    useDebounce(fieldPickUpdater.value, onChange = { updatedFieldPick ->
        if (updatedFieldPick != fieldPick) onContentChange(updatedFieldPick)
    })

    Column(modifier = modifier) {

        fieldPickUpdater.value.header?.let { fieldHeader ->
            Text(
                text = fieldHeader,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                style = SequisProText.LabelSmall
            )
        }

        Spacer(modifier = Modifier.height(1.dp))

        // An empty error string means no error. Any other text turns the border red and is shown
        // below the box.
        val hasError = fieldPickUpdater.value.error.isNotEmpty()

        val isEnable = fieldPickUpdater.value.isEnable

        // When the field is disabled, both the surface and its content colour use the background
        // colour. Otherwise Color.Unspecified is passed.
        val backgroundColor = if (!isEnable) SequisProColor.Background else Color.Unspecified
        val contentColor = if (!isEnable) SequisProColor.Background else Color.Unspecified

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10),
            color = backgroundColor,
            contentColor = contentColor,
            border = BorderStroke(
                width = 2.dp,
                color = if (hasError) SequisProColor.Red else SequisProColor.LightGray
            )
        ) {

            // The modifier is remembered per isEnable value, so the click handler is rebuilt when
            // enablement flips. The handler also checks isEnable before setting showOptionDialog,
            // which drives the block at the end.
            val rowModifier = remember(isEnable) {
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { if (isEnable) showOptionDialog = true })
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            }

            Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                val currentFieldSingleSelect = fieldPickUpdater.value.selectedFieldOption
                // Both a missing selection and a selected option with an empty title fall into the
                // placeholder case.
                val textFieldOption = currentFieldSingleSelect?.title ?: ""

                val isPlaceholder = textFieldOption.isEmpty()
                val textFieldOptionText = when {
                    isPlaceholder -> {
                        // The field's hint wins. Without a hint, the placeholder is the "choose"
                        // string formatted with the header, or with an empty string when there is
                        // no header.
                        fieldPickUpdater.value.hint
                            ?: stringResource(
                                id = R.string.text_general_choose_with_placeholder,
                                fieldPickUpdater.value.header ?: ""
                            )
                    }

                    else -> {
                        textFieldOption
                    }
                }

                Text(
                    text = textFieldOptionText,
                    modifier = Modifier.weight(1f, fill = true),
                    color = when {
                        // Placeholder text is grey whether or not the field is enabled. A real
                        // selection is grey only when disabled and charcoal otherwise.
                        isPlaceholder -> SequisProColor.Gray
                        !isEnable -> SequisProColor.Gray
                        else -> SequisProColor.Charcoal
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelMedium
                )

                Spacer(modifier = Modifier.width(8.dp))

                val currentFieldShowCross = fieldPickUpdater.value
                // The cross shows only when the field allows removal and something is selected.
                // For example, showRemove true with selectedFieldOption null still shows the
                // dropdown arrow.
                val showIcon = currentFieldShowCross.showRemove && currentFieldShowCross.selectedFieldOption != null

                val resourceId = when {
                    showIcon -> {
                        R.drawable.ic_general_cross
                    }

                    else -> {
                        R.drawable.ic_general_dropdown_arrow
                    }
                }

                Icon(
                    painter = painterResource(id = resourceId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .run {
                            // The cross becomes tappable only when the field is enabled. Tapping
                            // it clears the local selection, and that change then reaches
                            // onContentChange through useDebounce. The arrow gets no click handler
                            // of its own.
                            when {
                                isEnable && showIcon -> {
                                    clickable(onClick = { fieldPickUpdater.value = fieldPickUpdater.value.copy(selectedFieldOption = null) })
                                }

                                else -> {
                                    this
                                }
                            }
                        },
                    tint = SequisProColor.Gray
                )
            }

        }

        // The error line uses the same non-empty check as the red border.
        if (hasError) {
            Spacer(modifier = Modifier.height(1.dp))

            Text(
                text = fieldPickUpdater.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelTiny
            )
        }
    }

    // While the flag is true, each recomposition assigns a fresh dialog lambda to the parent's
    // sheet state, so the parent draws the dialog rather than this widget.
    if (showOptionDialog) {
        // onSelectField writes null and then the chosen option into the local copy, so the value
        // that useDebounce sees is the chosen option. The dialog is seeded with the current
        // selection and the field's option-loading function.
        parentModalBottomSheetState.value = {
            ComposePickOptionDialog(
                title = fieldPickUpdater.value.header ?: "",
                searchable = fieldPickUpdater.value.showSearch,
                onDismissRequest = {
                    showOptionDialog = false
                    parentModalBottomSheetState.value = null
                },
                option = fieldPickUpdater.value.selectedFieldOption,
                getListFieldOption = fieldPickUpdater.value.getListFieldOption,
                onSelectField = { anyChange ->
                    fieldPickUpdater.value = fieldPickUpdater.value.copy(selectedFieldOption = null)
                    fieldPickUpdater.value = fieldPickUpdater.value.copy(selectedFieldOption = anyChange)
                }
            )
        }
    }

}
