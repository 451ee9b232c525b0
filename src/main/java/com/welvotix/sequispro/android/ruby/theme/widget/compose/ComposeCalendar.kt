package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate
import com.welvotix.sequispro.android.ruby.core.entity.toSequisProDate
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * A month grid (Monday first) for displayDate's month, with previous/next month buttons. Days
 * outside minDate..maxDate are greyed and cannot be picked; the selected day is filled; a day
 * listed in dots gets a dot in each of its colours.
 */
@Composable
fun ComposeCalendar(
    modifier: Modifier,
    minDate: SequisProDate,
    maxDate: SequisProDate,
    selectedDate: SequisProDate,
    displayDate: SequisProDate,
    state: SnapshotStateList<ComposeCalendarDateDots>,
    onMonthChange: (SequisProDate) -> Unit,
    onDayChange: (SequisProDate) -> Unit,
) {
    val firstOfMonth = displayDate.toLocalDate().withDayOfMonth(1)
    val min = minDate.toLocalDate()
    val max = maxDate.toLocalDate()
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onMonthChange(firstOfMonth.minusMonths(1).toSequisProDate()) }) {
                Text(text = "<", color = SequisProColor.Charcoal)
            }
            Text(
                text = firstOfMonth.toString("MMMM yyyy"),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = SequisProText.SubheadingLarge,
                color = SequisProColor.Charcoal,
            )
            TextButton(onClick = { onMonthChange(firstOfMonth.plusMonths(1).toSequisProDate()) }) {
                Text(text = ">", color = SequisProColor.Charcoal)
            }
        }
        // Leading blanks before day 1: ISO day 1 is Monday.
        val cells = List(firstOfMonth.dayOfWeek - 1) { null } +
            (1..firstOfMonth.dayOfMonth().maximumValue).map { firstOfMonth.withDayOfMonth(it) }
        cells.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                (0 until 7).forEach { i ->
                    val day = week.getOrNull(i)
                    Box(
                        modifier = Modifier.weight(1f).aspectRatio(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (day != null) {
                            val enabled = !day.isBefore(min) && !day.isAfter(max)
                            val selected = day.toSequisProDate() == selectedDate
                            Column(
                                modifier = Modifier
                                    .background(if (selected) SequisProColor.Teal else Color.Transparent, CircleShape)
                                    .clickable(enabled = enabled) { onDayChange(day.toSequisProDate()) }
                                    .padding(6.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    text = day.dayOfMonth.toString(),
                                    style = SequisProText.LabelSmall,
                                    color = when {
                                        selected -> Color.White
                                        enabled -> SequisProColor.Charcoal
                                        else -> SequisProColor.Gray
                                    },
                                )
                                Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                    state.filter {
                                        it.date.year == day.year && it.date.monthValue == day.monthOfYear &&
                                            it.date.dayOfMonth == day.dayOfMonth
                                    }.forEach {
                                        Spacer(Modifier.size(4.dp).background(it.listColor, CircleShape))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
