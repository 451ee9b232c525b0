/*
 * Returns the composable body of the date field's box: the chosen date as text, or a placeholder,
 * then a calendar icon. A tap on the text of an enabled field sets isShowPickerDialog in the
 * shared state and reports the copy through onContentChange. No picker is opened here.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldDateViewParam
import com.welvotix.sequispro.android.theme.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldDateContent(
    content: MutableState<ComposeFieldDateViewParam>,
    onContentChange: (ComposeFieldDateViewParam) -> Unit,
    context: AppCompatActivity,
    isEnable: Boolean,
): @Composable () -> Unit {
    return {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null selectedDate gives an empty string, which switches the text to the
            // placeholder.
            val dateString = content.value.selectedDate?.toString("dd MMMM yyyy") ?: ""
            // Placeholder order: the hint first, else pick_x formatted with the header, or with ""
            // when the header is null. Placeholder text is gray, and a date is charcoal only while
            // the field is enabled.
            Text(
                text = if (dateString.isEmpty()) (
                        content.value.hint ?: stringResource(
                            R.string.pick_x,
                            content.value.header ?: ""
                        )
                        ) else dateString,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // Only the text is clickable, so taps on the spacer or the calendar icon
                        // do nothing. A disabled field ignores taps.
                        if (isEnable) {
                            context.runOnUiThread {
                                // runOnUiThread runs the block at once when already on the UI
                                // thread. Nothing here sets the flag back to false.
                                content.value = content.value.copy(isShowPickerDialog = true)
                                onContentChange(content.value)
                            }
                        }
                    },
                color = if (dateString.isEmpty()) SequisProColor.Gray else if (isEnable) SequisProColor.Charcoal else SequisProColor.Gray,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.BodySmall
            )
            Spacer(modifier = Modifier.size(8.dp, 1.dp))

            Icon(
                painter = painterResource(R.drawable.baseline_calendar_month_24),
                contentDescription = null,
                tint = SequisProColor.Gray
            )
        }
    }
}
