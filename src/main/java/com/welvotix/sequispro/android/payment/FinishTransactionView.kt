/*
 * Shows the finished-transaction screen. A heading is pinned to the top and a full-width button is
 * pinned to the bottom. Between them, a scrollable column holds spacing, an illustration and
 * centred body text that includes polisId. Pressing the button only calls kembaliKeDetail. The
 * column is tied between the heading's bottom and the button's top, so its content scrolls in the
 * space left over rather than running under the button.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton

@Composable
fun FinishtransactionView(
    modifier: Modifier,
    kembaliKeDetail: () -> Unit,
    polisId: String
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // All references are created up front so the column can link to button before the button
        // composable is declared further down.
        val(header,image,body,button,isi) = createRefs()

        Text(
            stringResource(id = R.string.lead_finishTransaction),
            modifier = Modifier.constrainAs(header) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top, 12.dp)
            },
            style = SequisProText.SubheadingLarge.copy(color = SequisProColor.Charcoal)
        )

        LazyColumn(
            modifier = Modifier.constrainAs(isi) {
                top.linkTo(header.bottom)
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                // Together with fillToConstraints height, this makes the column take exactly the
                // height between the heading and the button. With wrapped height, long text could
                // push past the button.
                bottom.linkTo(button.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {
            item {
                Spacer(modifier = Modifier.height(36.dp))
            }
            item {
                // With a null contentDescription, accessibility services treat the illustration as
                // decorative and skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_finish_transaction),
                    contentDescription = null
                )
            }
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
            item {
                Text(
                    stringResource(id = R.string.lead_finishTransactionbody,polisId),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = SequisProText.LabelMedium.copy(color = SequisProColor.Gray),
                )
            }
        }

        ComposeButton(
            Modifier
                .constrainAs(button) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    // The button sits 32dp above the bottom edge, and fillToConstraints stretches
                    // it between the 24dp side margins.
                    bottom.linkTo(parent.bottom, 32.dp)
                    width = Dimension.fillToConstraints
                },
            onClick = kembaliKeDetail,
            text = stringResource(id = R.string.lead_finishTransactionButton)
        )
    }
}
