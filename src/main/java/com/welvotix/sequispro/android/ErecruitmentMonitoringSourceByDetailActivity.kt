package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.showEmptyState

/**
 * Spans the item width, with 8 dp of padding on every side.
 */
@get:Composable
internal val sourceByDetailLoadingLambda: @Composable LazyItemScope.() -> Unit
    get() = { LoadingIndicator(modifier = Modifier
        .fillMaxWidth()
        .padding(PaddingValues(8.dp))) }

/**
 * fillParentMaxSize makes the empty state fill the list viewport rather than wrapping its content.
 */
@get:Composable
internal val sourceByDetailEmptyLambda: @Composable LazyItemScope.() -> Unit
    get() = { showEmptyState(modifier = Modifier.fillParentMaxSize()) }
