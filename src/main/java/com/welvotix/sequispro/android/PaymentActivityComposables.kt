/*
 * One LazyItemScope lambda inserts a Spacer 1 dp wide and 24 dp tall as a gap item in a lazy list.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val paymentSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(width = 1.dp, height = 24.dp))
}
