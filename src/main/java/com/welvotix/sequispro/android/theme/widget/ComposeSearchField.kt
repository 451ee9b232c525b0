/*
 * Renders a single-line search input inside a rounded gray border, with a trailing icon that also
 * clears the text. Typed text lives in local saveable state that every edit updates. The caller
 * hears about changes only through the useDebounce callback, not on each keystroke. The same state
 * decides whether the placeholder shows and which icon is drawn.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce

@Composable
fun ComposeSearchField(
    modifier: Modifier,
    placeholder: String = stringResource(R.string.search),
    onTextChange: (String) -> Unit,
) {
    // Kept with rememberSaveable so the typed text survives recreation such as rotation; it starts
    // empty.
    var inputText by rememberSaveable { mutableStateOf("") }

    // onTextChange is called only from here, never from onValueChange, so clearing the field also
    // reaches the caller this way.
    useDebounce(value = inputText) {
        onTextChange(it)
    }

    Row(
        modifier = modifier
            .border(width = 2.dp, color = SequisProColor.LightGray, shape = RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicTextField(
            value = inputText,
            modifier = Modifier.weight(1f),
            onValueChange = { inputText = it },
            textStyle = SequisProText.LabelMedium.copy(color = SequisProColor.Charcoal),
            singleLine = true,
            decorationBox = { innerTextField ->
                if (inputText.isEmpty()) {
                    // The placeholder is drawn before innerTextField in the same box and only
                    // while the text is empty, so it disappears with the first typed character.
                    Text(
                        text = placeholder,
                        modifier = Modifier.fillMaxWidth(),
                        style = SequisProText.LabelMedium,
                        color = SequisProColor.Gray,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                innerTextField()
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A click sets the text to empty whichever icon is shown; while the text is already empty
        // the magnifier is displayed and clicking changes nothing.
        Icon(
            modifier = Modifier.clickable { inputText = "" },
            painter = painterResource(id = if (inputText.isEmpty()) R.drawable.icon_magnifier else R.drawable.close_xmark_circle),
            contentDescription = null,
        )
    }
}
