package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 8 dp vertical gap; only the height is set, so the width stays zero.
 */
@get:Composable
internal val esubNewAssetListSpacerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(8.dp)) }
