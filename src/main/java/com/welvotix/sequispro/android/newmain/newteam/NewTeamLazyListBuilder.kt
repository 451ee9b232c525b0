/*
 * Fills a list scope for the new-team screen from a NewTeamState: one indexed block for the menu
 * items, then, only when erecruitmentListState is non-null, a fixed run of e-recruitment entries.
 * The run is section start, before-header, header, after-header, one body chosen by the list
 * state, and section end, each added by a separate call in that order. The header, error and item
 * lambdas get the view model, launchers or tracker they need for clicks.
 */
package com.welvotix.sequispro.android.newmain.newteam

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import D.i_2
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import e0.a_2

class NewTeamLazyListBuilder(
    val state: NewTeamState,
    val activity: BaseActivity,
    val onItemClick: ActivityResultLauncher<Intent>,
    val viewModel: NewTeamViewModel,
    val tracker: TrackerUsecase,
    val onErecruitmentItemClick: ActivityResultLauncher<Intent>
) : (i_2) -> Unit {

    override fun invoke(scope: i_2) {
        // The count is the menu list size, so an empty menu list adds no menu entries; the item
        // lambda gets the whole state as well as the list.
        scope.o(
            state.listNewTeamMenuItemType.size,
            null,
            NewTeamScreenItemsIndexedContentType(state.listNewTeamMenuItemType),
            a_2(
                -1091073711,
                NewTeamScreenItemsIndexed3(
                    state.listNewTeamMenuItemType,
                    activity,
                    onItemClick,
                    viewModel,
                    tracker,
                    state
                ),
                true
            )
        )
        // A null list state skips the whole e-recruitment section, header included.
        state.erecruitmentListState?.let { erecruitmentListState ->
            i_2.n(scope, `ComposableSingletons$NewTeamScreenKt`.erecruitmentSectionStartItem)
            i_2.n(scope, `ComposableSingletons$NewTeamScreenKt`.erecruitmentBeforeHeaderItem)
            i_2.n(
                scope,
                a_2(
                    -1058327121,
                    NewTeamScreenErecruitmentHeaderLambda(viewModel),
                    true
                )
            )
            i_2.n(scope, `ComposableSingletons$NewTeamScreenKt`.erecruitmentAfterHeaderItem)
            // Example: with three menu items and Loading, the scope gets one indexed block of
            // three, then start, before-header, header, after-header, loading and end.
            when (erecruitmentListState) {
                NewTeamState.ErecruitmentListState.ErrorRetry -> i_2.n(
                    scope,
                    a_2(
                        1555163759,
                        NewTeamScreenErecruitmentErrorLambda(viewModel),
                        true
                    )
                )
                NewTeamState.ErecruitmentListState.Loading ->
                    i_2.n(scope, `ComposableSingletons$NewTeamScreenKt`.erecruitmentLoadingItem)
                is NewTeamState.ErecruitmentListState.ShowData -> {
                    // An empty taken list shows the empty item instead of an indexed block of
                    // zero.
                    if (erecruitmentListState.listERecruitmentTaken.isNotEmpty()) {
                        scope.o(
                            erecruitmentListState.listERecruitmentTaken.size,
                            null,
                            NewTeamScreenNestedItemsIndexedContentType(erecruitmentListState.listERecruitmentTaken),
                            a_2(
                                -1091073711,
                                NewTeamScreenNestedItemsIndexed3(
                                    erecruitmentListState.listERecruitmentTaken, activity,
                                    onErecruitmentItemClick, onItemClick, tracker, erecruitmentListState
                                ),
                                true
                            )
                        )
                    } else {
                        i_2.n(scope, `ComposableSingletons$NewTeamScreenKt`.erecruitmentEmptyItem)
                    }
                }
            }
            i_2.n(scope, `ComposableSingletons$NewTeamScreenKt`.erecruitmentSectionEndItem)
        }
    }
}
