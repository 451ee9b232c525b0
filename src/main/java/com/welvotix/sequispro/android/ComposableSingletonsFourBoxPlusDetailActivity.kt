/*
 * Provides lazy-list item content for a detail screen: two 8dp spacers and a section that wraps a
 * 1dp divider between 8dp gaps. Each value extends LazyItemScope, so it composes only inside a
 * lazy list item.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

object ComposableSingletonsFourBoxPlusDetailActivityKt {

    val firstSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    // Divider with 8dp of space above and below
    val dividerSection: @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.fillMaxWidth()) {
            // The Column stacks the gaps and the divider vertically, so this item takes 8 + 1 + 8
            // = 17dp of height.
            Spacer(Modifier.height(8.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = SequisProColor.Divider
            )
            Spacer(Modifier.height(8.dp))
        }
    }

    /**
     * A Spacer draws nothing and only takes 8dp of height, the same as firstSpacer.
     */
    val secondSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
