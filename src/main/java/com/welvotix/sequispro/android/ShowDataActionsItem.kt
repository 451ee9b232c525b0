/*
 * Renders one lazy-list item made of two tappable rows, each with a grey icon and a coloured
 * label. The first label is blue and the second is red. A thick divider sits above the block and a
 * thin one between the rows. Taps go straight to the two callbacks passed in at construction, and
 * the item holds no state of its own.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * onPrimaryAction fires when the first row is tapped and onSecondaryAction when the second is
 * tapped. Both are invoked from the click handlers each time, with no debouncing.
 */
internal class ShowDataActionsItem(
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit
) {
    /**
     * Emits the thick divider and the padded column directly, without wrapping them in a parent
     * layout of its own.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 7 dp divider sets this action block apart from the content above it.
        Divider(modifier = Modifier.fillMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.Divider)

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)){

            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable { onPrimaryAction() },
                verticalAlignment = Alignment.CenterVertically,) {

                // contentDescription is null because the label beside the icon already describes
                // the row, which marks the icon as decorative.
                Icon(
                    painter = painterResource(R.drawable.ic_account_add_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Gray,
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = stringResource(R.string.msg_show_data_action),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Blue,
                    style = SequisProText.BodyLarge
                )
            }

            // The 10 dp spacers on each side of the 1 dp divider keep the two tap areas apart, so
            // a tap lands on only one row.
            Spacer(modifier = Modifier.height(10.dp))

            Divider(
                thickness = 1.dp,
                color = SequisProColor.Divider,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(10.dp))

            // This row has the same structure as the first. Only the icon, the red text colour and
            // the callback differ.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable { onSecondaryAction() },
                verticalAlignment = Alignment.CenterVertically) {

                Icon(
                    painter = painterResource(R.drawable.ic_block_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Gray,
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = stringResource(id = R.string.msg_reject_leads),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Red,
                    style = SequisProText.BodyLarge
                )

            }
        }
    }
}
