/*
 * Shows a tappable date field for a FieldDate and a modal calendar dialog for picking its date.
 * ComposeFieldDate keeps a local copy of the field in state and draws the header, the formatted
 * date or a hint, and any error text. Tapping the field while it is enabled opens
 * FieldDatePickerDialog, which keeps its own pending date and displayed month and feeds them to
 * ComposeCalendar. OK passes the pending date back, the field copies it into its local state, and
 * that new value then reaches the caller through the debounced onContentChange. Cancel or
 * dismissing the dialog drops the pending date.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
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
import androidx.compose.ui.window.Dialog
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.entity.toSequisProDate
import com.welvotix.sequispro.android.ruby.core.field.FieldDate
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeCalendar
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeCalendarDateDots
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import org.joda.time.LocalDate

@Composable
fun ComposeFieldDate(
    modifier: Modifier,
    fieldDate: FieldDate,
    onContentChange: (FieldDate) -> Unit
) {
    // Keyed on fieldDate, so a new FieldDate from the caller replaces any local edits, while an
    // unchanged one keeps the local copy across recompositions.
    val sequisState: MutableState<FieldDate> = remember(fieldDate) {
        mutableStateOf(fieldDate)
    }
    val sequisValue: FieldDate = sequisState.value

    // The caller is told about changes only here, keyed on the current value, and not directly
    // from the dialog's onConfirm.
    useDebounce(sequisValue) {
        onContentChange(sequisValue)
    }

    // Saveable, so an open dialog stays open across configuration changes; it is not keyed on
    // fieldDate, so a new field from the caller does not close it.
    val openTextPicker = rememberSaveable {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Any non-empty error string counts as an error; it turns the border red and adds the
        // caption below the field.
        val isError = sequisState.value.error.isNotEmpty()
        val isEnable = sequisState.value.isEnable

        sequisState.value.header?.let { header ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = header,
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall
            )
        }

        Spacer(modifier = Modifier.height(1.dp))
        // When disabled, both the container and content colors are set to the background color,
        // while the border still shows red or light gray.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = if (!isEnable) SequisProColor.Background else Color.Unspecified,
            contentColor = if (!isEnable) SequisProColor.Background else Color.Unspecified,
            border = BorderStroke(2.dp, (if (isError) SequisProColor.Red else SequisProColor.LightGray))
        ) {
            Row(
                modifier = remember(isEnable) {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 10.dp)
                        .clickable {
                            if (isEnable) openTextPicker.value = true
                        }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Joda pattern giving a two-digit day, the full month name and a four-digit year;
                // no selected date gives an empty string.
                var text = sequisState.value.selectedDate?.toString("dd MMMM yyyy") ?: ""
                val isTextEmpty = text.isEmpty()
                // With no date, the field's own hint wins; otherwise a resource string is
                // formatted with the header, or an empty string when there is no header.
                if (isTextEmpty) text =
                    sequisState.value.hint ?: stringResource(id = R.string.hint_input_field, sequisState.value.header?: ""  )
                // Placeholder text and disabled fields share the gray color, so only a real date
                // on an enabled field is drawn in charcoal.
                Text(
                    modifier = Modifier.weight(1f),
                    text = text,
                    color = if (isTextEmpty || !isEnable) SequisProColor.Gray else SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelMedium
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = null,
                    tint = SequisProColor.Gray
                )
            }
        }

        // The caption repeats the same error string that triggered the red border.
        if (isError) {
            Spacer(modifier = Modifier.height(1.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = sequisState.value.error,
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.CaptionSmall
            )
        }
    }

    if (openTextPicker.value) {
        // Drawn outside the Column; confirming copies the field with only selectedDate replaced,
        // and that state change is what feeds the debounced callback.
        FieldDatePickerDialog(
            onDismiss = { openTextPicker.value = false },
            // Without explicit bounds the picker allows 100 years before and after today
            minDate = sequisState.value.minDate ?: LocalDate.now().minusYears(100),
            maxDate = sequisState.value.maxDate ?: LocalDate.now().plusYears(100),
            initialDate = sequisState.value.selectedDate,
            onConfirm = { date -> sequisState.value = sequisState.value.copy(selectedDate = date) }
        )
    }
}

/**
 * Shows a calendar inside a Dialog and holds a pending selection that is handed to onConfirm only
 * when OK is pressed. Cancel and outside dismissal both call only onDismiss, so the caller's date
 * stays unchanged.
 */
@Composable
fun FieldDatePickerDialog(
    onDismiss: () -> Unit,
    minDate: LocalDate,
    maxDate: LocalDate,
    initialDate: LocalDate?,
    onConfirm: (LocalDate) -> Unit
) {

    Dialog(
        onDismissRequest = onDismiss
    ) {

        // Pending selection survives configuration changes and resets when initialDate changes;
        // with no initial date it starts at today, kept within the bounds.
        var selectedDate: LocalDate by rememberSaveable(initialDate) {
            // A given initialDate is used as is, without clamping; only the today fallback is
            // clamped, so a today past maxDate starts at maxDate.
            mutableStateOf(initialDate ?: LocalDate.now().let { if (it.isAfter(maxDate)) maxDate else if (it.isBefore(minDate)) minDate else it })
        }

        // The displayed month starts at initialDate or today and is not clamped, so it can open on
        // a month outside the bounds.
        val displayMonth: MutableState<LocalDate> = rememberSaveable(initialDate) {
            mutableStateOf(initialDate ?: LocalDate.now())
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(24.dp)
        ) {
            // Starts empty and is only passed to the calendar; it uses remember rather than
            // rememberSaveable, so it is rebuilt after a configuration change.
            val state = remember { mutableStateListOf<ComposeCalendarDateDots>() }

            // The calendar works with SequisPro dates, so values are converted on the way in and
            // back to LocalDate in both callbacks.
            ComposeCalendar(
                modifier = Modifier.fillMaxWidth(),
                minDate = minDate.toSequisProDate(),
                maxDate = maxDate.toSequisProDate(),
                selectedDate = selectedDate.toSequisProDate(),
                displayDate = displayMonth.value.toSequisProDate(),
                state = state,
                onMonthChange = { displayMonth.value = it.toLocalDate() },
                onDayChange = { selectedDate = it.toLocalDate() }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.align(Alignment.End)
            ) {
                ComposeButton(
                    onClick = { onDismiss() },
                    text = stringResource(R.string.label_action_cancel),
                    containerColor = Color.Unspecified,
                    contentColor = SequisProColor.Charcoal,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Hands over the pending date before closing, so the field's state is updated by
                // the time the dialog is dismissed.
                ComposeButton(
                    onClick = { onConfirm(selectedDate); onDismiss() },
                    text = stringResource(R.string.label_action_ok)
                )
            }
        }
    }
}
