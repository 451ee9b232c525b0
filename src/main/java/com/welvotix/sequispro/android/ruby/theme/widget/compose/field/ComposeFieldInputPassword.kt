/*
 * Renders a password form field from a FieldInputPassword: an optional header, a single-line
 * masked text box with a show/hide icon, and an error line below. Typed text is kept in a local
 * state seeded from the argument. Each new state is passed to useDebounce, which forwards it to
 * onContentChange without comparing it with the argument. Tapping the icon flips isShowingPassword
 * in that state and reports the field at once. Masking uses PasswordVisualTransformation unless
 * isShowingPassword is true, in which case the text is shown as typed.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * No length limit or character filtering is applied, so every keystroke is kept exactly as typed.
 */
@Composable
fun ComposeFieldInputPassword(
    modifier: Modifier,
    fieldInputPassword: FieldInputPassword,
    onContentChange: (FieldInputPassword) -> Unit
) {
    // The state is keyed on fieldInputPassword, so a new unequal argument from the caller replaces
    // the local state. Each keystroke copies the fieldInputPassword argument with the new content,
    // so every other property, isShowingPassword included, is taken from the argument as it stands
    // at that moment.
    var inputCompose = remember(fieldInputPassword) { mutableStateOf(fieldInputPassword) }
    // The typed field goes to `onContentChange`, whose list finds it by its id.
    useDebounce(inputCompose.value){newPassword ->
        onContentChange(newPassword)
    }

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

        // The 6dp gap under the header is kept even when header is null.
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
            // The row reads 14dp, text, 8dp, 16dp icon, 14dp, inside a 10dp rounded box. The box's
            // 2dp border turns red for a non-empty error, and its fill changes when isEnable is
            // false.
            Spacer(Modifier.width(14.dp))

            // CONTENT
            BasicTextField(
                value = inputCompose.value.content.orEmpty(),
                onValueChange = { newValue ->
                    inputCompose.value = fieldInputPassword.copy(content = newValue)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 10.dp),
                enabled = inputCompose.value.isEnable,
                textStyle = SequisProText.LabelMedium.copy(
                    color = if (!inputCompose.value.isEnable) SequisProColor.Gray
                    else SequisProColor.Charcoal
                ),
                visualTransformation = if (inputCompose.value.isShowingPassword)
                        VisualTransformation.None
                    else PasswordVisualTransformation(),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (inputCompose.value.content.isNullOrEmpty()) {
                        // The placeholder appears only while content is null or empty, showing
                        // hint or else form_fill_in built from the header. It is fixed to one line
                        // to match singleLine, and it is drawn unmasked because it lies outside
                        // the text field's visual transformation.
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
                            maxLines = 1,
                            minLines = 1
                        )
                    }
                    innerTextField()
                }
            )

            Spacer(Modifier.width(8.dp))

            // The drawable follows isShowingPassword: password_show while the text is visible,
            // password_hide while it is masked. No content description is given, and because
            // clickable comes after size, the tap area is the 16dp icon itself.
            Icon(
                painter = if(inputCompose.value.isShowingPassword) painterResource(id = R.drawable.password_show)
                else painterResource(id = R.drawable.password_hide),
                contentDescription = null,
                tint = SequisProColor.Charcoal,
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        // Setting a new state value makes the icon and the masking read
                        // `isShowingPassword` again; the typed content is kept.
                        inputCompose.value = inputCompose.value.copy(isShowingPassword = !inputCompose.value.isShowingPassword)
                        // A toggle reports the field straight away, by a direct call
                        // rather than through `useDebounce`.
                        onContentChange(inputCompose.value)
                    }
            )

            Spacer(Modifier.width(14.dp))
        }

        // show error
        if(inputCompose.value.error.isNotEmpty()){
            // The error line is placed 4dp under the box, and only for a non-empty error.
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
