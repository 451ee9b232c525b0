/*
 * Shows a dialog with a single scrolling picker of the years from startYear to endYear inclusive,
 * and reports the chosen year as a FieldOption. The options are built as FieldOptions whose code
 * and display text are both the year's number, and they are passed to ComposePicker together with
 * a saveable picker state. OK sends the state's current selection to onSelectRequest and then
 * dismisses.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.theme.SequisProColor

@Composable
fun ComposeYearPicker(
    title: String?,
    startYear: Int,
    endYear: Int,
    selectedYear: Int,
    onDismissRequest: () -> Unit,
    onSelectRequest: (FieldOption) -> Unit,
) {
    // The range is inclusive and ascending; if startYear exceeds endYear, the list is empty.
    val yearMap = (startYear..endYear).map {
        FieldOption(it.toString(), it.toString(), null)
    }
    // Keyed on selectedYear, so a new value from the caller replaces the saved choice. The initial
    // option is built the same way as the list entries and is not checked against the range.
    val choseYear = rememberSaveable(selectedYear) {
        mutableStateOf(ComposePickerState(FieldOption(selectedYear.toString(), selectedYear.toString(), null)))
    }
    Dialog(onDismissRequest = { onDismissRequest() }, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(16.dp))
        ) {
            ComposeTitleToolbarPresent(Modifier.fillMaxWidth(), { onDismissRequest() }, title, true)
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, SequisProColor.Divider)
            Row(Modifier.fillMaxWidth()) {
                Spacer(Modifier.width(24.dp))
                // The single picker takes all the width left between the two 24dp spacers.
                ComposePicker(
                    Modifier.weight(1f),
                    choseYear,
                    yearMap,
                    choseYear.value.selectedFieldOption
                )
                Spacer(Modifier.width(24.dp))
            }
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, SequisProColor.Divider)
            Spacer(Modifier.height(12.dp))
            ComposeButton(
                Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterHorizontally),
                ComposeButtonType.SMALL_FILLED,
                {
                    // The FieldOption passed on carries the year as both code and display text.
                    onSelectRequest(choseYear.value.selectedFieldOption)
                    // Closing after reporting means the caller always gets the selection before
                    // onDismissRequest runs.
                    onDismissRequest()
                },
                stringResource(R.string.vtg_ok)
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}
