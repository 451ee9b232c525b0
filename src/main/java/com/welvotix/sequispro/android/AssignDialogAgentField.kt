/*
 * Draws the tappable agent selector used inside the assign sheet, with the current agent's name on
 * the left and a gray navigation icon on the right, and reports taps through onClick.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * clickable comes before padding in the modifier chain, so the 14 dp and 10 dp margins are part of
 * the touch target and tapping there also calls onClick.
 */
@Composable
internal fun AssignDialogAgentField(
    state: FindLeadDetailState.AssignDialogState,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name all the width the spacer and the 16 dp icon leave. A long name
        // is cut to one line with an ellipsis.
        Text(
            state.agentName,
            modifier = Modifier.weight(1f),
            color = SequisProColor.Charcoal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelMedium,
        )
        Spacer(Modifier.size(8.dp, 1.dp))
        // contentDescription is null, so the icon adds nothing for accessibility services; only
        // the name text is announced.
        Icon(
            painter = painterResource(R.drawable.ic_navigate_end_icon_placeholder),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = SequisProColor.Gray,
        )
    }
}
