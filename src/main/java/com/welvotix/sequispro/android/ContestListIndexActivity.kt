package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.contest.ContestView
import com.welvotix.sequispro.android.theme.widget.showEmptyState

/**
 * Empty body, for a slot where nothing should render.
 */
@get:Composable
internal val contestListEmptyLambda: @Composable () -> Unit
    get() = {}

/**
 * Pads 24 dp left and right and 16 dp top and bottom; fillMaxWidth takes the width given to the
 * item.
 */
@get:Composable
internal val contestListContentLambda: @Composable LazyItemScope.() -> Unit
    get() = { ContestView(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp, vertical = 16.dp)) }

@get:Composable
internal val contestListSpacerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(16.dp)) }

@get:Composable
internal val contestListSpacerLambdaB: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(16.dp)) }

@get:Composable
internal val contestListSpacerLambdaC: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(16.dp)) }

/**
 * fillParentMaxSize comes from LazyItemScope, so the empty state fills the whole list viewport
 * instead of wrapping its content.
 */
@get:Composable
internal val contestListEmptyStateLambda: @Composable LazyItemScope.() -> Unit
    get() = {
                    showEmptyState(
                        modifier = Modifier
                            .fillParentMaxSize()
                            .padding(24.dp)
                    )
                }
