/*
 * Renders a single text value with charcoal CaptionSmall styling, padded 6 dp horizontally and 4
 * dp vertically, as a composable lambda body.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

class TypeSubTypeRowText2(
    private val text: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only a masked value of exactly 2 allows a skip. For example, changed 1 masks to 1, so
        // the Text below is composed even if the composer could skip.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        androidx.compose.material3.Text(
            modifier = Modifier.padding(
                horizontal = 6.dp,
                vertical = 4.dp
            ),
            text = text,
            color = SequisProColor.Charcoal,
            style = SequisProText.CaptionSmall,
        )
    }
}
