/*
 * Renders the same response as a compact box stacked in a single column: the same header with
 * label, popup control and agent count, then a divider, then the policy count and the FYAP figures
 * one above the other with a 16dp gap instead of side by side. Label text, label color and popup
 * rendering come from the activity as in the full layout. The agent count uses BodySmall and the
 * policy value uses LabelTiny, both smaller than the full layout's styles. Nullable numbers follow
 * the same pattern: converted to Double and formatted with 0 as the second argument, or passed to
 * orDash as null.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
 * Being a ColumnScope extension, it adds the header column, divider and figures column as siblings
 * in the caller's column rather than wrapping them in its own container.
 */
@Composable
fun ColumnScope.FourBoxPlusBoxHalf(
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
            val text = FourBoxPlusUtil.getBoxTypeLabel(response.boxType, activity.resources)
            val boxColor = FourBoxPlusIndexActivity.colorForBoxType(activity, response)
            // The weighted label fills the width left beside the spacer and popup control and
            // truncates to one ellipsized line, so the info control stays visible whatever the
            // label length.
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
            activity.renderPopupInfoLayout(title, subtitle)
        }
        val totalAgent = response.totalAgent
        // A count of 5 is formatted from 5.0; a null count sends null to orDash, and the space
        // plus agent string are appended in both cases.
        val agentText = orDash(if (totalAgent != null) NumberUtil.formatDecimal(totalAgent.toDouble(), 0) else null) +
            " " + stringResource(R.string.agent)
        Text(
            text = agentText,
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Teal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.BodySmall,
        )
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = SequisProColor.Divider,
    )
    // All figures share one full-width column, so this layout needs no weights; each value is
    // limited only by its single-line ellipsis.
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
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
        // The policy value uses LabelTiny here, the same style as its heading, so only the Teal
        // color sets it apart from the Gray label.
        val polisText = orDash(if (totalPolis != null) NumberUtil.formatDecimal(totalPolis.toDouble(), 0) else null)
        Text(
            text = polisText,
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Teal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelTiny,
        )
        // The 16dp gap separates the policy group from the FYAP group, since the two are no longer
        // split into columns.
        Spacer(modifier = Modifier.height(16.dp))
        val fyapA = response.fyapA
        // The literal "A: " and "B: " prefixes are applied before the showFyapA check, so the A
        // string is built even when it is not displayed.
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
        // With showFyapA false the group shows only the heading and the B line.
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
        // The B figure is always drawn, so the box always ends with the B line.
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
