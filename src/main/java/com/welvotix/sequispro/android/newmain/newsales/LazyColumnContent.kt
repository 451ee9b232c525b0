package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

import com.welvotix.sequispro.android.core.base.BaseActivity


class LazyColumnContent(
    private val state: NewSalesState,
    private val activity: BaseActivity,
    private val onAction: ActivityResultLauncher<Intent>,
    private val viewModel: NewSalesViewModel,
    private val onEsubAction: ActivityResultLauncher<Intent>
): (LazyListScope) -> Unit {

    /**
     * Items are added in screen order from top to bottom. Each list section takes two items: a
     * divider, then the section given the state.
     */
    override fun invoke(scope: LazyListScope) {
        // The shortcut menu grid
        scope.item {
            NewSalesGridItem(
                state,
                activity,
                onAction
            )(this)
        }
        scope.item {
            SectionDivider()
        }
        scope.item {
            NewSalesSILatestItem(
                activity,
                state,
                viewModel,
                onEsubAction
            )(this)
        }
        scope.item {
            SectionDivider()
        }
        scope.item {
            NewSalesEsubListItem(
                activity,
                state,
                viewModel,
                onEsubAction
            )(this)
        }
        scope.item {
            SectionDivider()
        }
        scope.item {
            NewSalesListItem(
                activity,
                state,
                viewModel,
                onEsubAction
            )(this)
        }
    }

    /**
     * Drawn in the screen background colour, so it reads as a 7 dp gap between sections, as on
     * the team page.
     */
    @Composable
    private fun SectionDivider() {
        HorizontalDivider(modifier = Modifier.fillMaxWidth(1f), thickness = 7.dp, color = SequisProColor.Background)
    }
}
