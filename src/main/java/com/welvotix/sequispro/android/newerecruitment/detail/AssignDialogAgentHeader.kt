/*
 * Shows the selected agent's name on one tappable row, with a close icon at its right edge. It
 * keeps no copy of the data: it reads selectedAgent on every composition, so writing a new
 * SelectedAgent into that state redraws the name. The click handler is built from searchText.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

internal class AssignDialogAgentHeader(
    private val searchText: MutableState<String>,
    private val selectedAgent: MutableState<SelectedAgent>
) {
    @Composable
    operator fun invoke() {
        // The handler is built from searchText only once, because remember has no keys, and it is
        // kept across recompositions.
        val onClick = remember { DetailStateAction(searchText, 8) }
        // Because clickable comes before padding, the 14 dp and 10 dp insets also respond to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the name all the width that the spacer and icon leave, so a long name
            // is cut off with an ellipsis on one line instead of pushing the icon out.
            Text(
                text = selectedAgent.value.agentName,
                modifier = Modifier.weight(1.0f, fill = true),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelMedium
            )
            Spacer(modifier = Modifier.size(8.dp, 1.dp))
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = SequisProColor.Gray
            )
        }
    }
}
