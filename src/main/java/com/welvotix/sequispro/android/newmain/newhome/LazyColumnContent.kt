package com.welvotix.sequispro.android.newmain.newhome

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

/**
 * Emits each home list section as one item. NewHomeScreenContent passes its launchers by position:
 * onNotify becomes onItemClick, activityResultLauncher becomes onRetry, and onLaunch becomes
 * onMore.
 */
class LazyColumnContent(
    private val state: NewHomeState,
    private val viewModel: NewHomeViewModel,
    private val activity: BaseActivity,
    private val onItemClick: ActivityResultLauncher<Intent>,
    private val trackerUsecase: TrackerUsecase,
    private val onRetry: ActivityResultLauncher<Intent>,
    private val onMore: ActivityResultLauncher<Intent>,
) : (LazyListScope) -> Unit {

    /**
     * Every section is emitted unconditionally, and the order of the calls is the order on screen.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            NewHomeContestRow(
                state = state,
                viewModel = viewModel
            )
        }

        scope.item {
            AboveRowItem(
                activity = activity,
                onItemClick = onItemClick,
                trackerUsecase = trackerUsecase,
                state = state,
                viewModel = viewModel
            )
        }

        scope.item {
            BelowRowItem(
                activity = activity,
                onItemClick = onItemClick,
                trackerUsecase = trackerUsecase,
                state = state,
                viewModel = viewModel
            )
        }

        // Only this section receives onRetry.
        scope.item {
            ContestViewException(
                state = state,
                viewModel = viewModel,
                trackerUsecase = trackerUsecase,
                activity = activity,
                onRetry = onRetry,
                onItemClick = onItemClick
            )
        }

        scope.item {
            ProductionMonitoring(
                activity = activity,
                onItemClick = onItemClick,
                trackerUsecase = trackerUsecase,
                state = state,
                viewModel = viewModel
            )
        }

        // Only this section receives onMore, and it gets no onItemClick.
        scope.item {
            BottomItem(
                trackerUsecase = trackerUsecase,
                activity = activity,
                onMore = onMore,
                state = state,
                viewModel = viewModel
            )
        }
    }
}
