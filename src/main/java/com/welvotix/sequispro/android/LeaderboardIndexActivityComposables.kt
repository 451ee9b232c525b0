/*
 * Four LazyItemScope lambdas, each drawing one fixed-height Spacer, can be passed as item content
 * in a lazy list to add vertical gaps around entries.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A 24 dp gap, the same as spacer24After; spacer4Before and spacer4After likewise match, differing
 * only by name.
 */
internal val spacer24Before: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}

internal val spacer4Before: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(4.dp))
}

internal val spacer4After: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(4.dp))
}

internal val spacer24After: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
