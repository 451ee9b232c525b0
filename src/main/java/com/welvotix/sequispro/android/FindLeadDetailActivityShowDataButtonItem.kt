/*
 * Renders the proposal section of the lead detail list: a heading, then a bordered rounded card.
 * The card holds a short label and a small outlined button on the left, and a plus icon on the
 * right. The button is the only interactive element. It calls FindLeadDetailClickAction with the
 * activity, the current ShowData and action index 2. The icon is decorative only.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType

/**
 * The activity and ShowData are kept only to build the button's click handler.
 */
class FindLeadDetailActivityShowDataButtonItem(
    private val activity: FindLeadDetailActivity,
    private val showData: FindLeadDetailState.DataState.ShowData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The outer padding of 24dp horizontal and 16dp vertical matches the other ShowData items,
        // so the sections line up in the list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.lead_request_proposal_title),
                color = SequisProColor.Charcoal,
                style = SequisProText.HeadingMedium
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )

            // The border is drawn around the full-width row but adds no inner space. The 16dp
            // spacers and the column's 12dp vertical padding keep the content off the outline.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(2.dp, SequisProColor.LightGray, RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    modifier = Modifier
                        .width(16.dp)
                )

                // weight(1f) gives the column all width left after the two 16dp spacers and the
                // icon, which pushes the icon to the trailing edge. For a card of width W, the
                // column gets W minus 32dp minus the icon's width.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 12.dp),
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = stringResource(R.string.add_untitled_proposal),
                        style = SequisProText.LabelSmall
                    )

                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                    )

                    // The handler is remembered against activity and showData, so the button keeps
                    // the same onClick until either of them changes.
                    ComposeButton(
                        type = ComposeButtonType.SMALL_OUTLINED,
                        onClick = remember(activity, showData) { FindLeadDetailClickAction(activity, showData, 2) },
                        text = stringResource(R.string.add_proposal)
                    )
                }

                // Keeps a 16dp gap between the text column and the icon, matching the leading
                // spacer.
                Spacer(
                    modifier = Modifier
                        .width(16.dp)
                )

                // A tint of Color.Unspecified draws the drawable in its own colours instead of
                // recolouring it. A null contentDescription makes accessibility services skip the
                // icon. The icon has no click handler, so tapping it does nothing.
                Icon(
                    tint = androidx.compose.ui.graphics.Color.Unspecified,
                    painter = painterResource(R.drawable.ic__plus),
                    contentDescription = null
                )
            }
        }
    }
}
