/*
 * Renders one FourBoxPlusGetIndexResponse as a summary box inside a caller's ColumnScope. It shows
 * a header with the box-type label, a popup info control and the agent count, then a divider, then
 * a row with the policy count on the left and FYAP figures on the right. The activity supplies the
 * resources for the label, the label color and the popup control. Each numeric field is nullable:
 * a present value is converted to Double and passed to NumberUtil.formatDecimal with 0 as the
 * second argument, and an absent one reaches orDash as null.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * As a ColumnScope extension it emits three siblings, the header column, the divider and the
 * figures row, straight into the caller's column, so they stack under that parent's arrangement
 * rather than inside a wrapper.
 */
@Composable
fun ColumnScope.FourBoxPlusBoxFull(
    response: FourBoxPlusGetIndexResponse,
    activity: FourBoxPlusIndexActivity,
    title: String,
    subtitle: String,
    showFyapA: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label comes from activity.resources and the color from colorForBoxType, both
            // keyed on the same response, so text and color always match one box type.
            val text = FourBoxPlusUtil.getBoxTypeLabel(response.boxType, activity.resources)
            val boxColor = FourBoxPlusIndexActivity.colorForBoxType(activity, response)
            // weight(1f, true) gives the label whatever width is left after the spacer and the
            // popup control, so a long label is cut to one line with an ellipsis instead of
            // pushing the info control out of the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f, true),
                color = boxColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.HeadingSmall,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The popup control is emitted into this Row after the spacer, so it sits at the
            // trailing end, vertically centered with the label.
            activity.renderPopupInfoLayout(title, subtitle)
        }
        val totalAgent = response.totalAgent
        // Example: totalAgent 37 becomes 37.0 before formatting; a null totalAgent passes null to
        // orDash. Either way the space and the agent string are appended, so the suffix still
        // shows when the count is missing.
        val agentText = orDash(if (totalAgent != null) NumberUtil.formatDecimal(totalAgent.toDouble(), 0) else null) +
            " " + stringResource(R.string.agent)
        Text(
            text = agentText,
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Teal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.HeadingSmall,
        )
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = SequisProColor.Divider,
    )
    // Top alignment keeps both column headings level when the FYAP column has two value lines and
    // the policy column has one.
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This column and the FYAP column both use weight 1f, so they split the width left after
        // the 4dp spacer equally, e.g. a 324dp row minus 24dp padding minus 4dp leaves 148dp each.
        Column(modifier = Modifier.weight(1f, true)) {
            Text(
                text = stringResource(R.string.policies),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelTiny,
            )
            val totalPolis = response.totalPolis
            val polisText = orDash(if (totalPolis != null) NumberUtil.formatDecimal(totalPolis.toDouble(), 0) else null)
            Text(
                text = polisText,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Teal,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelMedium,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Column(modifier = Modifier.weight(1f, true)) {
            val fyapA = response.fyapA
            // The "A: " and "B: " prefixes are literals, not string resources, and both strings
            // are built before the showFyapA check, so the A text is computed even when it is
            // hidden.
            val fyapAText = "A: " + orDash(if (fyapA != null) NumberUtil.formatDecimal(fyapA.toDouble(), 0) else null)
            val fyapB = response.fyapB
            val fyapBText = "B: " + orDash(if (fyapB != null) NumberUtil.formatDecimal(fyapB.toDouble(), 0) else null)
            Text(
                text = stringResource(R.string.fyap),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelTiny,
            )
            // When showFyapA is false this column holds only the heading and the B line, one line
            // shorter than when it is true.
            if (showFyapA) {
                Text(
                    text = fyapAText,
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Teal,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelMedium,
                )
            }
            // The B line is drawn regardless of showFyapA, so the column always ends with the B
            // figure.
            Text(
                text = fyapBText,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Teal,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelMedium,
            )
        }
    }
}
