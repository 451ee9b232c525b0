/*
 * Holds the next actions that the contest list index should run.
 */
package com.welvotix.sequispro.android.contest.list

data class ContestListIndexState(
    val listNextAction: List<NextAction> = listOf(),
) {
    sealed class NextAction {
        data object RefreshAll : NextAction()
    }
}
