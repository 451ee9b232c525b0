/*
 * Renders a form field as a gray title, an outlined text field and, when the error text is not
 * blank, a red error line below it. The caller owns the text: the field shows `value` and reports
 * each edit through onValueChange, and stores nothing itself. Here keyboardType only sets line
 * mode and height. Passing onTrailingClick turns the whole field into a click target instead of an
 * editable input.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun FormInputView(
    modifier: Modifier,
    title: String,
    subtitle: String,
    value: String,
    error: String,
    keyboardType: Int,
    trailingIconRes: Int?,
    onValueChange: ((String) -> Unit)? = null,
    onTrailingClick: (() -> Unit)? = null,
    readOnly: Boolean = false
) {
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = title,
            style = SequisProText.LabelSmall.copy(
                color = SequisProColor.Gray
            )
        )

        Spacer(modifier = Modifier.height(6.dp))

        // A white fill is drawn behind the field. keyboardType 2 gives a 100dp multi-line box, 1
        // gives a single-line field at default height, and 0 or less gives a multi-line field that
        // grows with its text.
        val backgroundModifier = Modifier.background(Color.White, RectangleShape)
        // Values above 1 give a taller field
        val sizedModifier = (if (keyboardType > 1) backgroundModifier.height(100.dp) else backgroundModifier)
            .fillMaxWidth()
        // With a handler, the click goes on the field's own modifier. Without one, the sized
        // modifier is used unchanged.
        val textFieldModifier = onTrailingClick?.let { onClick ->
            sizedModifier.clickable { onClick() }
        } ?: sizedModifier

        // The TextFieldValue is rebuilt on each recomposition with the cursor at the end of
        // `value`, so a selection made by the user is reset to the end once the new text comes
        // back. With onValueChange null, edits are dropped and the text stays at `value`. A
        // disabled field draws disabledBorderColor rather than the error color, so that color
        // repeats the error test to keep a red border.
        OutlinedTextField(
            value = TextFieldValue(text = value, selection = TextRange(value.length)),
            onValueChange = {
                onValueChange?.invoke(it.text)
            },
            modifier = textFieldModifier,
            // A clickable field is disabled so it only reacts to the click handler
            enabled = onTrailingClick == null,
            readOnly = readOnly,
            textStyle = SequisProText.LabelMedium,
            placeholder = {
                Text(
                    text = subtitle,
                    style = SequisProText.LabelMedium.copy(
                        color = SequisProColor.Gray
                    )
                )
            },
            trailingIcon = trailingIconRes?.let { iconRes ->
                {
                    // The icon has no click handler of its own; taps reach onTrailingClick only
                    // through the field's modifier.
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                    )
                }
            },
            isError = error.isNotBlank(),
            singleLine = keyboardType == 1,
            shape = RoundedCornerShape(10.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = if (readOnly) SequisProColor.LightGray else Color.Transparent,
                unfocusedContainerColor = if (readOnly) SequisProColor.LightGray else Color.Transparent,
                focusedBorderColor = SequisProColor.LightGray,
                unfocusedBorderColor = SequisProColor.LightGray,
                disabledBorderColor = if (error.isNotBlank()) SequisProColor.Red else SequisProColor.LightGray,
                errorBorderColor = SequisProColor.Red
            )
        )

        // This uses the same blank test as isError, so an error made only of whitespace shows
        // neither the red border nor this line.
        if (error.isNotBlank()) {
            Text(
                text = error,
                style = SequisProText.LabelSmall.copy(
                    color = SequisProColor.Red
                )
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}
