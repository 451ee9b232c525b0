/*
 * Shows a dialog for picking a year and month within an inclusive range and returns the choice as
 * a YearMonth. It first builds a map from each year in the range to the months that year offers,
 * then shows two ComposePicker columns side by side. The year column drives which months are
 * listed. Each column's state is remembered across recomposition and saved-state restore, keyed on
 * selectedYearMonth. The OK button reads both states back, reports them through onSelectRequest,
 * and then closes the dialog.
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
import org.joda.time.LocalDate
import org.joda.time.Months
import java.util.HashMap

@Composable
fun ComposeYearMonthPicker(
    title: String = stringResource(R.string.choose_month),
    startYearMonth: YearMonth,
    endYearMonth: YearMonth,
    selectedYearMonth: YearMonth?,
    onDismissRequest: () -> Unit,
    onSelectRequest: (YearMonth) -> Unit,
) {
    val startYear = startYearMonth.year
    val startMonth = startYearMonth.month
    val endYear = endYearMonth.year
    val endMonth = endYearMonth.month
    // Only year and month are set here, so the day comes from today's date; both ends use the same
    // base date.
    val startDateTime = LocalDate.now().withYear(startYear).withMonthOfYear(startMonth)
    val endDateTime = LocalDate.now().withYear(endYear).withMonthOfYear(endMonth)
    val calendarMap = HashMap<FieldOption, List<FieldOption>>()
    // The +1 makes the range inclusive of both ends; for example, 2023-11 to 2024-02 gives 3
    // months between, so 4 iterations.
    val diffMonth = Months.monthsBetween(startDateTime, endDateTime).months + 1
    for (i in 0 until diffMonth) {
        val dd = startDateTime.plusMonths(i)
        val currentYear = dd.year
        // Year options are HashMap keys, so grouping and the later lookup by the chosen year
        // depend on FieldOption equality and hashing.
        val year = FieldOption(currentYear.toString(), currentYear.toString(), null)
        val currentMonth = dd.monthOfYear
        // The month name is formatted from a separate date so that only the month number matters,
        // giving the short "MMM" month name in the default locale.
        val monthDisplay = LocalDate.now().withMonthOfYear(currentMonth).toString("MMM")
        val month = FieldOption(currentMonth.toString(), monthDisplay, null)
        // Months are appended in chronological order, so each year's list stays ascending; the
        // 2023-11 to 2024-02 example gives 2023 → [11, 12] and 2024 → [1, 2].
        calendarMap[year] = (calendarMap[year] ?: listOf()) + month
    }
    // With no selectedYearMonth, the year and month codes both start as "0". Keying on
    // selectedYearMonth resets the saved choice whenever the caller passes a different value.
    val choseYear = rememberSaveable(selectedYearMonth) {
        val selected = (selectedYearMonth?.year ?: 0).toString()
        mutableStateOf(ComposePickerState(FieldOption(selected, selected, null)))
    }
    val choseMonth = rememberSaveable(selectedYearMonth) {
        val selected = (selectedYearMonth?.month ?: 0).toString()
        mutableStateOf(ComposePickerState(FieldOption(selected, selected, null)))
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
                Spacer(Modifier.width(67.dp))
                ComposePicker(
                    Modifier.weight(0.5f),
                    choseYear,
                    calendarMap.keys.toList().sortedBy { it.code },
                    choseYear.value.selectedFieldOption
                )
                Spacer(Modifier.width(32.dp))
                // If the chosen year is not a key, for example the initial "0", the month column
                // is empty.
                val monthOptions = calendarMap[choseYear.value.selectedFieldOption]?.toList() ?: emptyList()
                // Keep the chosen month if the chosen year offers it, otherwise snap to the nearest end of the range
                val selectedMonth = monthOptions.find { it.code == choseMonth.value.selectedFieldOption.code }
                    ?: if (choseMonth.value.selectedFieldOption.code.toInt() > (monthOptions.lastOrNull()?.code?.toInt() ?: 0)) {
                        monthOptions.lastOrNull()
                    } else {
                        monthOptions.firstOrNull()
                    }
                ComposePicker(
                    Modifier.weight(0.5f),
                    choseMonth,
                    monthOptions,
                    selectedMonth
                )
                Spacer(Modifier.width(67.dp))
            }
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, SequisProColor.Divider)
            Spacer(Modifier.height(12.dp))
            ComposeButton(
                Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterHorizontally),
                ComposeButtonType.SMALL_FILLED,
                {
                    // The values come from the picker states rather than from selectedMonth, so
                    // codes must parse as integers or toInt throws.
                    onSelectRequest(
                        YearMonth(
                            choseYear.value.selectedFieldOption.code.toInt(),
                            choseMonth.value.selectedFieldOption.code.toInt()
                        )
                    )
                    // Dismissing after the callback means the caller receives the value before the
                    // dialog closes.
                    onDismissRequest()
                },
                stringResource(R.string.vtg_ok)
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}
