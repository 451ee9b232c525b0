package com.welvotix.sequispro.android.theme.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The form row as the sales activity form calls it: [label] above, [hintText] while empty, [errorIsActive] the error
 * text (blank for none), [lines] the line mode, [endIcon] the trailing icon. With [onClicked] the row is a picker
 * that reacts to taps only; with [textChanged] it takes typing. [enable] greys the row.
 */
@Composable
fun FormInputView(
    modifier: Modifier,
    label: String,
    hintText: String,
    value: String,
    errorIsActive: Any,
    lines: Int,
    endIcon: Int?,
    onClicked: (() -> Unit)? = null,
    textChanged: ((String) -> Any)? = null,
    enable: Boolean = false,
) = FormInputView(
    modifier = modifier,
    title = label,
    subtitle = hintText,
    value = value,
    error = errorIsActive.toString(),
    keyboardType = lines,
    trailingIconRes = endIcon,
    onValueChange = textChanged?.let { changed -> { text: String -> changed(text); Unit } },
    onTrailingClick = onClicked,
    readOnly = enable,
)
