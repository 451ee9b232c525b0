/*
 * Acts as a no-argument callback for the leaderboard index screen, with the kind fixed at
 * construction choosing the action. Kinds 0 to 2 forward to the activity: they finish it, dispatch
 * Init to the view model, or refresh the list. Kind 3 and any other value read the current state
 * and open an AdvanceChooseSearchDialog, without search, for the type filter or the sort-by filter
 * respectively. Each dialog is seeded with the current selection. When the init state is not
 * Initialized, these two kinds do nothing.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialogData
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexIntent
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState

class LeaderboardIndexCallback(
    private val activity: LeaderboardIndexActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.viewModel.dispatch(LeaderboardIndexIntent.Init)
            }

            2 -> {
                activity.refreshList()
            }

            // stateHolder.value must be a LeaderboardIndexState or the cast throws; the safe cast
            // on the init state lets the dialog open only after initialization.
            3 -> {
                (activity.stateHolder.value as LeaderboardIndexState).let { state ->
                    (state.leaderboardIndexInitState as? LeaderboardIndexState.LeaderboardIndexInitState.Initialized)?.let { initState ->
                        val label = initState.selectedType.labels.orEmpty()
                        // A null labels or type becomes an empty string, and the label fills both
                        // label and value of the preselected MasterParam.
                        val type = initState.selectedType.type.orEmpty()
                        // The same state snapshot is passed to both the action and the click
                        // callback, so both see the state as it was when the dialog opened.
                        AdvanceChooseSearchDialog().let { advanceChooseSearchDialog ->
                            advanceChooseSearchDialog.dialogData = AdvanceChooseSearchDialogData(
                                masterParam = MasterParam(
                                    type = type,
                                    label = label,
                                    value = label
                                ),
                                action = ScreenLaunchAction(state, 7),
                                title = activity.getString(R.string.dialog_title_leaderboard_index_filter_type),
                                callback = LeaderboardIndexOnClickFilterType(state, activity),
                                includeSearch = false
                            )
                            advanceChooseSearchDialog.show(activity.supportFragmentManager, null)
                        }
                    }
                }
            }

            else -> {
                (activity.stateHolder.value as LeaderboardIndexState).let { state ->
                    (state.leaderboardIndexInitState as? LeaderboardIndexState.LeaderboardIndexInitState.Initialized)?.let { initState ->
                        val value = activity.getString(initState.selectedSortBy.labelResId)
                        // For sort-by, the selection's name becomes the type, and the text of its
                        // label resource fills both label and value.
                        AdvanceChooseSearchDialog().let { advanceChooseSearchDialog ->
                            advanceChooseSearchDialog.dialogData = AdvanceChooseSearchDialogData(
                                masterParam = MasterParam(
                                    type = initState.selectedSortBy.name,
                                    label = value,
                                    value = value
                                ),
                                action = CaseDispatchLambda(8, state, activity),
                                title = activity.getString(R.string.dialog_title_leaderboard_index_filter_sort_by),
                                callback = LeaderboardIndexOnClickFilterSortBy(state, activity),
                                includeSearch = false
                            )
                            advanceChooseSearchDialog.show(activity.supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }
}
