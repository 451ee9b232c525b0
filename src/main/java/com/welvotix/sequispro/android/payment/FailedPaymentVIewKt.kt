/*
 * Shows a failed-payment screen built with ConstraintLayout: a heading, a scrolling column with a
 * picture and a message, and two full-width buttons at the bottom. The view holds no state. Each
 * callback goes straight to one button's onClick. The vertical layout is a chain built from the
 * bottom up: the second button is pinned to the parent, the first hangs above it, and the list
 * stretches from the heading down to the first button.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton

@Composable
fun FailedPaymentView(modifier: Modifier, kembaliKePaymentDetail: () -> Unit, kembaliKePolisDetail: () -> Unit) {

    ConstraintLayout(modifier = modifier) {
        val (heading, body, image, button1, button2, list) = createRefs()

        Text(text = stringResource(id = R.string.report_anavaible), style = SequisProText.SubheadingLarge.copy(color = SequisProColor.Charcoal), modifier = Modifier.constrainAs(heading) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Linking both start and end to the parent centres the heading, 12dp below the top
            // edge.
            top.linkTo(parent.top, 12.dp)
        })

        // The list fills the space between the heading and the first button
        LazyColumn(modifier = Modifier.constrainAs(list) {
            top.linkTo(heading.bottom)
            start.linkTo(parent.start, 24.dp)
            end.linkTo(parent.end, 24.dp)
            bottom.linkTo(button1.top)
            // With fillToConstraints the list takes exactly the space between its anchors, less
            // the 24dp side margins; sized to its content, it would be centred between them
            // instead.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }) {
            // Each spacer is its own item, giving 36dp above the picture and 24dp between picture
            // and message; if the screen is short, these scroll along with the content.
            item {
                Spacer(modifier = Modifier.height(36.dp))
            }
            item {
                DisconnectionImage()
            }
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
            item {
                DisconnectionText()
            }
        }

        ComposeButton(modifier = Modifier.constrainAs(button1) {
            start.linkTo(parent.start, 24.dp)
            end.linkTo(parent.end, 24.dp)
            // The first button sits 8dp above the second, so moving the second button shifts both
            // the first button and the list.
            bottom.linkTo(button2.top, 8.dp)
            width = Dimension.fillToConstraints
        }, onClick = kembaliKePaymentDetail, text = stringResource(id = R.string.back_to_payment_details))

        ComposeButton(modifier = Modifier.constrainAs(button2) {
            start.linkTo(parent.start, 24.dp)
            end.linkTo(parent.end, 24.dp)
            // Everything else in the bottom stack hangs from this 32dp margin to the parent's
            // bottom.
            bottom.linkTo(parent.bottom, 32.dp)
            width = Dimension.fillToConstraints
        }, onClick = kembaliKePolisDetail, text = stringResource(id = R.string.back_to_polis_details),
            containerColor = SequisProColor.LightGray, textColor = SequisProColor.Charcoal)
    }
}

/** The failed payment's picture: the plain placeholder of a screen with nothing to show. */
@Composable
fun DisconnectionImage() {
    // A null contentDescription means accessibility services skip the picture as decoration.
    Image(painter = painterResource(R.drawable.ic_no_report), contentDescription = null, modifier = Modifier.size(160.dp))
}

/** What went wrong: the payment was not completed, and the agent may go back and pay again. */
@Composable
fun DisconnectionText() {
    Text(text = stringResource(R.string.payment_failed_message), style = SequisProText.BodySmall.copy(color = SequisProColor.Gray))
}
