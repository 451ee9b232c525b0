/*
 * Holds fixed lazy-list item content for a header block: a 12dp gap, a centred heading, then
 * another 12dp gap. Each value extends LazyItemScope, so it can only be composed inside a lazy
 * list item.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

object ComposableSingletonsEventPhotoActivityKt {

    val firstSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    /**
     * The heading text is fetched by resource id during composition, so it follows the current
     * locale. fillMaxWidth gives TextAlign.Center the full row width to centre within.
     */
    val headerText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(2132017518),
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center,
            style = SequisProText.HeadingMedium
        )
    }

    /**
     * This spacer matches firstSpacer at 12dp, so the heading gets equal space above and below.
     */
    val secondSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
