/*
 * Renders one lead-detail list item made of two tappable teal text labels with a thin divider
 * between them. Both labels call the shared FindLeadDetailClickAction with the same activity and
 * ShowData but a different action index: 0 for the first label and 1 for the second. The
 * constructor's activity and state are the only inputs, and invoke rebuilds the layout whenever
 * the list composes this item.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Keeps the screen's activity and the current ShowData in read-only fields, so new data needs a
 * new instance of this item.
 */
class FindLeadDetailActivityShowDataActionsItem(
    private val activity: FindLeadDetailActivity,
    private val showData: FindLeadDetailState.DataState.ShowData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each label's handler is wrapped in remember keyed on activity and showData. The handler
        // is then reused across recompositions and rebuilt only when either key changes, so a tap
        // never acts on stale state. Because fillMaxWidth comes before clickable, the whole row
        // width is the touch target.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The last argument selects which action the handler runs
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(activity, showData) { FindLeadDetailClickAction(activity, showData, 0) }),
                text = stringResource(R.string.lead_follow_comments),
                color = SequisProColor.Teal,
                style = SequisProText.LabelMedium
            )

            // Equal 10dp gaps above and below the divider keep it centred between the two labels.
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )

            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = SequisProColor.Background
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )

            // Follows the same pattern as the first label, with index 1. This remember call is a
            // separate cached slot, so the two handlers never share an instance.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(activity, showData) { FindLeadDetailClickAction(activity, showData, 1) }),
                text = stringResource(R.string.follow_ups),
                color = SequisProColor.Teal,
                style = SequisProText.LabelMedium
            )
        }
    }
}
