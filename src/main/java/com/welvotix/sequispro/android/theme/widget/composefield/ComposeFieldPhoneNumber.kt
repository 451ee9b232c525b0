/*
 * Renders a phone-number input: an optional header, a tappable country-code box that opens a
 * country picker dialog, a number text field beside it, and an optional error line below. The
 * incoming view param is copied into local Compose state. Each edit makes a copy with the changed
 * field, runs `withVerify()` on it, stores the result back in that state and reports it upward. A
 * picked country code goes straight to `onContentChange`, while typed digits go through a
 * `TextFieldContentChangeViewModel`. The three error strings only style the field, and any
 * non-empty string counts as an error.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldPhoneNumberViewParam
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
import com.welvotix.sequispro.android.theme.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldPhoneNumber(
    modifier: Modifier,
    composeFieldPhoneNumberViewParam: ComposeFieldPhoneNumberViewParam,
    onContentChange: (ComposeFieldPhoneNumberViewParam) -> Unit
) {
    // The cast requires this composable to be hosted in an `AppCompatActivity`, otherwise it
    // throws `ClassCastException`; that activity is what the country dialog is shown with.
    val context = LocalContext.current as AppCompatActivity
    // Built once through `remember` with no keys, so the same instance handles every keystroke for
    // as long as this call stays in the composition.
    val textFieldContentChangeViewModel = remember {
        TextFieldContentChangeViewModel { onContentChange(it as ComposeFieldPhoneNumberViewParam) }
    }

    Column(
        modifier = modifier
    ) {
        // Keyed on the incoming param, so when the caller passes a different param the local state
        // is reset to it and local edits are replaced; otherwise edits persist across
        // recompositions.
        val contentParamState = remember(composeFieldPhoneNumberViewParam) { mutableStateOf(composeFieldPhoneNumberViewParam) }
        // Country-code and phone-number errors only turn their own borders red, while the general
        // `error` text is the only one printed below the field.
        val errorCountryCode = contentParamState.value.errorCountryCode.isNotEmpty()
        val errorPhoneNumber = contentParamState.value.errorPhoneNumber.isNotEmpty()
        val error = contentParamState.value.error.isNotEmpty()
        // When disabled, taps on the picker are ignored, the text field is not editable, and
        // backgrounds and text switch to the grey palette.
        val enable = contentParamState.value.isEnable

        contentParamState.value.header?.let { header ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = header,
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelLarge,
            )
        }

        Spacer(modifier = Modifier.size(width = 1.dp, height = 6.dp))

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // `contentColor` is set to the same colour as the background, but the `Text` and
            // `Icon` inside set their own colours explicitly.
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = if (!enable) SequisProColor.Background else Color.White,
                contentColor = if (!enable) SequisProColor.Background else Color.White,
                border = BorderStroke(2.dp, if (errorCountryCode) SequisProColor.Red else SequisProColor.LightGray),
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 10.dp)
                        .clickable {
                            // The `clickable` modifier stays attached when disabled, so the box
                            // still takes taps, but nothing opens.
                            if (enable) {
                                ChoosePhoneCountryDialog.show(context, object : ChoosePhoneCountryDialog.Callback {
                                    override fun onCountrySelected(countryCode: String) {
                                        // Re-selecting the current code does nothing, so no
                                        // verification runs and no callback fires.
                                        if (countryCode != contentParamState.value.countryCode) {
                                            val changedParams = contentParamState.value.copy(
                                                countryCode = countryCode,
                                            )
                                                .withVerify()
                                            // `withVerify()` is cast back to the param type, so
                                            // this assumes it returns a
                                            // `ComposeFieldPhoneNumberViewParam`.
                                            contentParamState.value = changedParams as ComposeFieldPhoneNumberViewParam
                                            // Unlike typed input, a country change is reported
                                            // directly to `onContentChange` rather than through
                                            // the view model.
                                            onContentChange(contentParamState.value)
                                        }
                                    }
                                })
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null code is treated like an empty one, so both show the placeholder.
                    val countryCode = contentParamState.value.countryCode ?: ""
                    val isCountryCodeEmpty = countryCode.isEmpty()
                    // Without a selected country code, show the hint or a generic prompt built from the header
                    val countryCodeText = if (isCountryCodeEmpty) {
                        // If there is no `countryCodeHint`, a formatted prompt is built from the
                        // header, with an empty string passed when the header is null.
                        contentParamState.value.countryCodeHint
                            ?: stringResource(id = R.string.generic_label_please_insert_format, contentParamState.value.header ?: "")
                    } else {
                        countryCode
                    }
                    Text(
                        text = countryCodeText,
                        color = if (isCountryCodeEmpty) SequisProColor.Gray else if (!enable) SequisProColor.Gray else SequisProColor.Charcoal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SequisProText.LabelMedium,
                    )
                    Spacer(modifier = Modifier.size(width = 8.dp, height = 1.dp))
                    Icon(painter = painterResource(id = R.drawable.ic_arrow_down), contentDescription = null, tint = SequisProColor.Gray)
                }
            }

            Spacer(modifier = Modifier.size(width = 16.dp, height = 1.dp))

            // `weight(1f)` gives the number field all width left after the picker box and the 16
            // dp gap.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = if (!enable) SequisProColor.Background else Color.White,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .border(
                        width = 2.dp,
                        color = if (errorPhoneNumber) SequisProColor.Red else SequisProColor.LightGray,
                        shape = RoundedCornerShape(10.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(14.dp))

                val phoneNumber = contentParamState.value.phoneNumber ?: ""

                // Every keystroke makes a verified copy, stores it locally so the field shows the
                // new text at once, then hands it to the view model.
                BasicTextField(
                    value = phoneNumber,
                    onValueChange = { newPhoneNumber ->
                        val changedParams = contentParamState.value
                            .copy(
                                phoneNumber = newPhoneNumber
                            )
                            .withVerify()
                        contentParamState.value = changedParams as ComposeFieldPhoneNumberViewParam
                        textFieldContentChangeViewModel.onChange(contentParamState.value)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    enabled = enable,
                    textStyle = SequisProText.LabelMedium.copy(
                        color = if (!enable) SequisProColor.Gray else SequisProColor.Charcoal
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (contentParamState.value.phoneNumber.isNullOrEmpty()) {
                            // The placeholder is drawn whenever the number is null or empty, and
                            // `innerTextField()` is drawn after it so the cursor still appears on
                            // top of the hint.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = contentParamState.value.phoneNumberHint
                                    ?: stringResource(id = R.string.generic_label_please_insert_format, contentParamState.value.header ?: ""),
                                color = SequisProColor.Gray,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = SequisProText.LabelMedium
                            )
                        }
                        innerTextField()
                    }
                )

                Spacer(modifier = Modifier.width(14.dp))
            }
        }

        // The 4 dp spacer and the red message appear only for a non-empty general error.
        if (error) {
            Spacer(modifier = Modifier.size(width = 1.dp, height = 4.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = contentParamState.value.error,
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelTiny
            )
        }
    }
}
