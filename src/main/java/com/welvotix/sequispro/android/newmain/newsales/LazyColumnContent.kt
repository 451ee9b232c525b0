package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import D.LazyListScope

import com.welvotix.sequispro.android.core.base.BaseActivity


class LazyColumnContent(
    private val state: NewSalesState,
    private val activity: BaseActivity,
    private val onAction: ActivityResultLauncher<Intent>,
    private val viewModel: NewSalesViewModel,
    private val onEsubAction: ActivityResultLauncher<Intent>
): (LazyListScope) -> Unit {

    /**
     * Items are added in screen order from top to bottom. Sections 3 and 4 each take two items:
     * one without arguments, then one given the state.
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
            NewSalesSection1()
        }
        // This is the only section that gets onEsubAction without a separate no-argument item
        // before it.
        scope.item {
            NewSalesSection2(
                activity,
                state,
                viewModel,
                onEsubAction
            )
        }
        scope.item {
            NewSalesSection3()
        }
        scope.item {
            NewSalesSection3(
                activity,
                state,
                viewModel,
                onEsubAction
            )
        }
        scope.item {
            NewSalesSection4()
        }
        scope.item {
            NewSalesSection4(
                activity,
                state,
                viewModel,
                onEsubAction
            )
        }
    }
}
