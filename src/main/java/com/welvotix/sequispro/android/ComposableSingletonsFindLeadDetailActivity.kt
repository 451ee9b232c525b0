/*
 * Supplies shared composable content for a lead detail screen: five lambdas that emit nothing, and
 * three that each draw a full-width 7dp divider in the theme divider colour. The empty ones fit a
 * slot that must be filled when nothing should appear there. The dividers extend LazyItemScope, so
 * they compose only inside a lazy list item.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

object ComposableSingletonsFindLeadDetailActivityKt {

    /**
     * Emits no UI and takes no space; all five empty lambdas behave the same.
     */
    val firstEmptyContent: @Composable () -> Unit = {}

    val secondEmptyContent: @Composable () -> Unit = {}

    val thirdEmptyContent: @Composable () -> Unit = {}

    val fourthEmptyContent: @Composable () -> Unit = {}

    val fifthEmptyContent: @Composable () -> Unit = {}

    /**
     * The three dividers are separate but identical values, so a change to the divider's look must
     * be made in each one.
     */
    val firstDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.Divider
        )
    }

    val secondDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.Divider
        )
    }

    val thirdDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.Divider
        )
    }
}
