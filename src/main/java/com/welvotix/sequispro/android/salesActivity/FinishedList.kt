/*
 * Draws an image stacked above a title, with 24dp of space above the image and below the title.
 */
package com.welvotix.sequispro.android.salesActivity

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ImageWithTitle(modifier: Modifier, imageResId: Int, title: String) {
    ConstraintLayout(modifier = modifier) {
        val (image, text) = createRefs()

        Image(
            painter = painterResource(id = imageResId),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top, margin = 24.dp)
                // The image is centered on the title's horizontal span rather than on the parent,
                // so it stays centered over the text.
                start.linkTo(text.start)
                end.linkTo(text.end)
            }
        )

        Text(
            text = title,
            style = SequisProText.BodyLarge,
            modifier = Modifier.constrainAs(text) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(image.bottom, margin = 8.dp)
                // Linking the title to both the image and the parent bottom puts 8dp between the
                // image and the title and 24dp under the title.
                bottom.linkTo(parent.bottom, margin = 24.dp)
                // This makes the title as wide as the parent, so the image is centered across the
                // full width.
                width = Dimension.fillToConstraints
            }
        )
    }
}
