/*
 * A lazy list item acting as a 16 dp blank gap: a transparent Divider sized with
 * fillParentMaxWidth, available through the LazyItemScope receiver.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val salesMonitoringDivider: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.fillParentMaxWidth(),
        thickness = 16.dp,
        color = androidx.compose.ui.graphics.Color.Transparent,
    )
}
