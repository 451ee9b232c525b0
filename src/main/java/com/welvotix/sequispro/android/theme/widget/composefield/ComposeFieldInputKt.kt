/*
 * Renders a labelled text input: an optional header, a bordered input row with an optional unit
 * panel at its end, and an error message below when one is set. Each edit copies the current state
 * with the new content, runs it through `withVerify()`, and passes it to
 * `TextFieldContentChangeViewModel.onChange`. Nothing here writes the new value back into local
 * state. The text shown therefore changes only when the caller supplies a new
 * `ComposeFieldInputViewParam`. Background, border and text colours all come from the `isEnable`
 * flag and the error string.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldInput(
    modifier: Modifier,
    composeFieldInputViewParam: ComposeFieldInputViewParam,
    onContentChange: (ComposeFieldViewParam) -> Unit
) {
    // `remember` has no key here, so this object is built once and keeps the `onContentChange`
    // lambda from the first composition. Lambdas passed on later recompositions are not picked up.
    val composeFieldInputView = remember {
        TextFieldContentChangeViewModel(onContentChange)
    }
    Column(modifier) {
        // This is keyed on the param, so a param that is not equal to the previous one replaces
        // the held state. Because nothing writes `taskView`, the content shown always follows the
        // caller's param.
        val taskView = remember(composeFieldInputViewParam) {
            mutableStateOf(composeFieldInputViewParam)
        }
        val state = taskView.value
        // Any non-empty error string counts as an error. It turns the border and the unit
        // separator red and shows the message under the field.
        val isError = state.error.isNotEmpty()
        val isEnabled = state.isEnable
        // When the header is null no label is drawn, but the 6dp spacer below still keeps the gap
        // above the input row.
        state.header?.let {
            Text (
                modifier = Modifier.fillMaxWidth(),
                text = it,
                style = SequisProText.LabelSmall,
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start
            )
        }
        Spacer(modifier = Modifier.size(1.dp, 6.dp))
        // `IntrinsicSize.Min` gives the row a definite height. That lets the unit panel and its
        // separator use `fillMaxHeight` to match the text field's height, including when it grows
        // to several lines.
        Row (
            modifier = modifier
                .height(IntrinsicSize.Min)
                .background(
                    color = if (!isEnabled) SequisProColor.Background else Color.Unspecified,
                    shape = RoundedCornerShape(10.dp)
                )
                .border(
                    width = 2.dp,
                    color = if (isError) SequisProColor.Red else SequisProColor.LightGray,
                    shape = RoundedCornerShape(10.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(14.dp))
            val maxLine = state.maxLines
            val minLine = state.minLines
            // The field is single-line only when both limits are 1. For example, minLines 1 and
            // maxLines 3 gives a multi-line field that grows up to three lines.
            val isSingleLine = state.minLines == 1 && state.maxLines == 1
            // Null content is shown as an empty string, which also makes the hint appear.
            val value = state.content ?: ""
            BasicTextField(
                value = value,
                onValueChange = {
                    composeFieldInputView.onChange(state.copy(content = it).withVerify())
                },
                modifier = Modifier
                    .weight(1f, true)
                    .padding(vertical = 10.dp),
                enabled = isEnabled,
                readOnly = false,
                textStyle = SequisProText.LabelMedium.copy(
                    color = if (!isEnabled) SequisProColor.Gray else SequisProColor.Charcoal
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = state.keyboardType
                ),
                singleLine = isSingleLine,
                maxLines = maxLine,
                minLines = minLine,
                visualTransformation = state.visualTransformation,
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        // The placeholder is shown only while the value is empty. A null hint
                        // falls back to a formatted string resource that takes the header, or an
                        // empty string when there is no header. `innerTextField` is invoked after
                        // the placeholder, so the cursor and typed text are drawn over it.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = state.hint ?: stringResource(
                                R.string.compose_field_change_hint_default, state.header ?: ""
                            ),
                            style = SequisProText.LabelMedium,
                            color = SequisProColor.Gray,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = state.maxLines,
                            minLines = state.minLines
                        )
                    }
                    innerTextField.invoke()
                }
            )
            Spacer(modifier = Modifier.width(14.dp))
            state.unit?.let {
                // A null or empty unit skips the suffix panel entirely, so the text field takes
                // all the remaining width.
                if (it.isEmpty()) return@let
                // Only the end corners are rounded (0, 10, 10, 0) so the grey panel fits inside
                // the row's 10dp rounded border.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(
                            SequisProColor.Background,
                            RoundedCornerShape(0.dp, 10.dp, 10.dp, 0.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Vertical separator between the input and the unit label
                    Box(
                        modifier = Modifier
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(
                                color = if (isError) SequisProColor.Red else SequisProColor.LightGray,
                                shape = RectangleShape
                            )
                    )
                    // The 14dp spacers on each side pad the unit text horizontally; their 1dp
                    // height adds no vertical size.
                    Spacer(modifier = Modifier.size(14.dp, 1.dp))
                    Text(
                        text = it,
                        style = SequisProText.LabelMedium,
                        color = SequisProColor.Charcoal,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.size(14.dp, 1.dp))
                }
            }

        }
        // The message and its 4dp gap are added only for a non-empty error, so the field's total
        // height changes when an error appears or clears.
        if (isError) {
            Spacer(modifier = Modifier.size(1.dp, 4.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = state.error,
                style = SequisProText.LabelTiny,
                color = SequisProColor.Red,
                textAlign = TextAlign.Start
            )
        }
    }
}
