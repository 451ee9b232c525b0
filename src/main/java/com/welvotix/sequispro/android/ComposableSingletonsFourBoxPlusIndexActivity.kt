/*
 * Defines lazy-list item content for an index screen: two identical full-width 7dp dividers in the
 * theme divider colour, and a 16dp spacer. Each value extends LazyItemScope, so it can only be
 * used inside a lazy list item.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

object ComposableSingletonsFourBoxPlusIndexActivityKt {

    val firstDivider: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.Divider
        )
    }

    /**
     * This divider is identical to firstDivider; a change to one is not applied to the other.
     */
    val secondDivider: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.Divider
        )
    }

    /**
     * Leaves 16dp of empty height, since a Spacer draws nothing and only takes up space.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
