/*
 * Serves as the decoration for a text field and shows a grey hint while the given text state is
 * empty. The hint is the tl_search string formatted with tl_name. The state is read on every
 * composition, so typing the first character removes the hint and clearing the text brings it
 * back.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

internal class AssignDialogSearchField(private val searchText: MutableState<String>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The check reads the shared state, not the field's own value, so the two must be the same
        // state.
        if (searchText.value.isEmpty()) {
            Text(
                text = stringResource(R.string.tl_search, stringResource(R.string.tl_name)),
                modifier = Modifier.fillMaxWidth(1.0f),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = SequisProText.LabelMedium
            )
        }
        // The real input is always composed, hint or not, so the field stays editable while empty.
        innerTextField()
    }
}
