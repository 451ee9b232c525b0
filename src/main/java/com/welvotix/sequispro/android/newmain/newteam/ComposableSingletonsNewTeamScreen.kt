/*
 * Holds reusable item bodies for a lazy list, each a composable lambda with a LazyItemScope
 * receiver, so each fits the content parameter of a LazyListScope item call. They hold no state
 * and need no call order. Each draws its view afresh whenever it is composed, using fixed dp sizes
 * and the theme's background color.
 */
package com.welvotix.sequispro.android.newmain.newteam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.showEmptyState

/**
 * A 7 dp bar in the background color reads as a wide gap between sections rather than a thin rule.
 */
internal val dividerItem: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.fillMaxWidth(1f),
        thickness = 7.dp,
        color = SequisProColor.Background
    )
}

/**
 * This spacer and the two below are identical 16 dp gaps, but as separate values each can be
 * resized without touching the others.
 */
internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(16.dp)
    )
}


internal val trailingSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(16.dp)
    )
}


// Loading placeholder: three shimmer rows
internal val teamItemsColumn: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The block runs three times, stacking three rows from the top, each at full width with 24
        // dp of side padding.
        repeat(3) {
            NewTeamShimmer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 24.dp)
            )
        }
    }
}


/**
 * stringResource only works during composition, which holds here because this lambda is
 * composable; the 24 dp padding applies on all four sides.
 */
internal val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
    showEmptyState(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = 24.dp,
                vertical = 24.dp
            ),
        icon = R.drawable.ic_recruitment_empty_state,
        message = stringResource(id = R.string.empty_title_message)
    )
}


internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(16.dp)
    )
}
