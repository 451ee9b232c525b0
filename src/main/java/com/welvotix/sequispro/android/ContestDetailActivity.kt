package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * Full-width 7 dp band in the background colour, so it reads as a gap between list items rather
 * than a line.
 */
@get:Composable
internal val contestDetailDividerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Divider(modifier = Modifier.fillMaxWidth(), thickness = 7.dp, color = SequisProColor.Background) }

@get:Composable
internal val contestDetailDividerLambdaCopy: @Composable LazyItemScope.() -> Unit
    get() = { Divider(modifier = Modifier.fillMaxWidth(), thickness = 7.dp, color = SequisProColor.Background) }
