/*
 * Renders one editable form field from a FieldInput: an optional header, a bordered text box with
 * an optional unit segment on its right, and an error line below. Edits are kept in a local state
 * seeded from the fieldInput argument. Each keystroke is filtered, cut to maxLength and stored as
 * a copy of that argument with the new content. The latest state is handed to useDebounce, and
 * only a value that differs from the argument reaches onContentChange. Enabled look, error
 * colouring and unit are all read from the local state, so they follow each edit at once.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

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
import androidx.compose.material.Text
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
import com.welvotix.sequispro.android.ruby.core.field.FieldInput
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * The field arrives as a value and is never changed in place; changes leave only through
 * onContentChange as new FieldInput copies.
 */
@Composable
fun ComposeFieldInput(
    modifier: Modifier,
    fieldInput: FieldInput,
    onContentChange: (FieldInput) -> Unit
) {
    // The state is keyed on fieldInput, so a caller passing a field that is not equal to the
    // previous one drops local edits and restarts the box from the new argument, while an equal
    // argument keeps the typed state.
    var inputCompose = remember(fieldInput) { mutableStateOf(fieldInput) }
    // The typed field goes to `onContentChange`, whose list finds it by its id; an unchanged one is not sent.
    useDebounce(inputCompose.value){ newInput ->
        if (newInput != fieldInput) onContentChange(newInput)
    }

    // The box below is rounded to 10dp for both fill and 2dp border. The fill switches to the
    // theme background colour when isEnable is false, and the border turns red whenever error is
    // non-empty, matching the unit divider and the error text.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // HEADER
        inputCompose.value.header?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall
            )
        }

        // The 6dp gap is placed even when header is null, so fields without a header keep the same
        // top spacing.
        Spacer(Modifier.size(1.dp, 6.dp))

        // Field
        val boxModifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                if (inputCompose.value.isEnable) Color.White
                else SequisProColor.Background
                , RoundedCornerShape(10.dp)
            )
            .border(
                2.dp,
                if (inputCompose.value.error.isNotEmpty()) SequisProColor.Red
                else SequisProColor.LightGray,
                RoundedCornerShape(10.dp)
            )

        // INPUT
        Row(
            modifier = boxModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each keystroke goes through onValueChange below. For example, with allowedRegex
            // "[^0-9]" and maxLength 3, typing "12a34" becomes "1234" and then "123". If the
            // result equals the current content, as for a stripped letter, no state is written and
            // the box keeps its old text. maxLength must not be negative, because take throws for
            // a negative count. The new state is copied from the fieldInput argument, not from the
            // local state.
            Spacer(Modifier.width(14.dp))

            // CONTENT
            BasicTextField(
                value = inputCompose.value.content.orEmpty(),
                onValueChange = { newValue ->
                    // What allowedRegex matches is stripped, then the text is cut at maxLength and checked at once.
                    val text = (if (fieldInput.allowedRegex.isEmpty()) newValue else newValue.replace(Regex(fieldInput.allowedRegex), "")).take(fieldInput.maxLength)
                    if (text != inputCompose.value.content) inputCompose.value = fieldInput.copy(content = text).copy() as FieldInput
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 10.dp),
                enabled = inputCompose.value.isEnable,
                textStyle = SequisProText.LabelMedium.copy(
                    color = if (!inputCompose.value.isEnable) SequisProColor.Gray
                    else SequisProColor.Charcoal
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = inputCompose.value.keyboardType
                ),
                singleLine = inputCompose.value.minLines == 1 && inputCompose.value.maxLines == 1,
                maxLines = inputCompose.value.maxLines,
                minLines = inputCompose.value.minLines,
                visualTransformation = inputCompose.value.visualTransformation,
                decorationBox = { innerTextField ->
                    if (inputCompose.value.content.isNullOrEmpty()) {
                        // The placeholder shows only while content is null or empty. It uses hint
                        // if set, else the form_fill_in string built from the header, with an
                        // empty header when there is none. It never wraps, ellipsizes, and follows
                        // the same minLines and maxLines as the field, which is single-line only
                        // when both are 1.
                        Text(
                            text = inputCompose.value.hint ?: stringResource(
                                R.string.form_fill_in,
                                inputCompose.value.header.orEmpty()
                            ),
                            modifier = Modifier.fillMaxWidth(),
                            color = SequisProColor.Gray,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            style = SequisProText.LabelMedium,
                            softWrap = false,
                            minLines = inputCompose.value.minLines,
                            maxLines = inputCompose.value.maxLines,

                        )
                    }
                    innerTextField()
                }
            )

            // This is the right inset of the text; the unit segment, if any, begins after it.
            Spacer(Modifier.width(14.dp))

            // The box's IntrinsicSize.Min height lets the unit row and its divider use
            // fillMaxHeight to match the text field's height. The segment is drawn only when unit
            // is neither null nor empty, and only its right corners are rounded, so it fits inside
            // the box's 10dp corners.
            if(inputCompose.value.unit.isNullOrEmpty().not()){
                // show unit
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(
                            SequisProColor.Background,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 10.dp,
                                bottomEnd = 10.dp,
                                bottomStart = 0.dp
                            )
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // divider between the content and the unit
                    Box(
                        Modifier
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(
                                if (inputCompose.value.error.isNotEmpty()) SequisProColor.Red
                                else SequisProColor.LightGray,
                                RectangleShape
                            )
                    )

                    // A 14dp space on each side of the unit text keeps it clear of the divider and
                    // of the box's right edge.
                    Spacer(Modifier.size(14.dp, 1.dp))

                    Text(
                        text = inputCompose.value.unit.orEmpty(),
                        color = SequisProColor.Charcoal,
                        textAlign = TextAlign.Start,
                        style = SequisProText.LabelMedium
                    )

                    Spacer(Modifier.size(14.dp, 1.dp))
                }
            }
        }

        // show error
        if(inputCompose.value.error.isNotEmpty()){
            // The error text sits 4dp under the box and appears only for a non-empty error, in the
            // same red as the border.
            Spacer(Modifier.size(1.dp, 4.dp))

            Text(
                text = inputCompose.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelTiny
            )
        }
    }
}
