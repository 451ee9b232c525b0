@file:JvmName("PolisDetailViewKt")

package com.welvotix.sequispro.android.polisDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType

@Composable
fun CardPDF(
    title: String,
    onClick: () -> Unit,
    subtitle: String,
    color: Color
) {
    Card(
        modifier = Modifier.padding(0.dp),
        colors = CardDefaults.cardColors(containerColor = color)
    ) {
        // The card has a fixed 280 x 116 dp size and does not grow with its content, so the title,
        // subtitle and button must fit inside this box.
        ConstraintLayout(modifier = Modifier.size(280.dp, 116.dp)) {
            val titleRef = createRef()
            val subtitleRef = createRef()
            val btnDownload = createRef()
            Text(
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, 14.dp)
                    top.linkTo(parent.top, 14.dp)
                },
                text = title,
                style = SequisProText.cardTitle.copy(color = Color.White)
            )
            Text(
                modifier = Modifier.constrainAs(subtitleRef) {
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 14.dp,
                        endMargin = 14.dp,
                        bias = 0f
                    )
                    top.linkTo(titleRef.bottom, 4.dp)
                    // preferredWrapContent lets the subtitle wrap to its text width but never past
                    // the 14 dp margin on either side; bias 0 keeps it at the start edge when it
                    // is narrower.
                    width = Dimension.preferredWrapContent
                },
                text = subtitle,
                style = SequisProText.cardSubtitle.copy(color = Color.White),
                textAlign = TextAlign.Start
            )
            ComposeButton(
                modifier = Modifier.constrainAs(btnDownload) {
                    // There is no end margin here. Bias 0 sets the button at the start, 14 dp in,
                    // in line with both texts.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 14.dp,
                        bias = 0f
                    )
                    // Bias 1 puts the button against the bottom constraint, 14 dp above the card
                    // edge. The 16 dp top margin is measured from the subtitle's bottom.
                    linkTo(
                        top = subtitleRef.bottom,
                        bottom = parent.bottom,
                        topMargin = 16.dp,
                        bottomMargin = 14.dp,
                        bias = 1f
                    )
                },
                type = ComposeButtonType.SMALL_FILLED,
                onClick = onClick,
                text = stringResource(id = 2132018865),
                icon = 2131230989,
                iconColor = SequisProColor.buttonIcon,
                backgroundColor = SequisProColor.buttonBackground
            )
        }
    }
}
