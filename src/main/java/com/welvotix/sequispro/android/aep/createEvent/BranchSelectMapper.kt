/*
 * Turns a branch-selection intent into the matching result carrying the same branch. The reducer
 * then stores it and clears the participants if the branch changed.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class BranchSelectMapper : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateSelectedBranch, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
    override fun apply(intent: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateSelectedBranch): com.welvotix.sequispro.android.aep.createEvent.CreateEventResult {
        return com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateSelectedBranch(intent.branch)
    }

    companion object {
        /**
         * The mapper holds no state, so IntentsToResultsFunction reuses this one instance for
         * every UpdateSelectedBranch intent.
         */
        @JvmField
        val instance = com.welvotix.sequispro.android.aep.createEvent.BranchSelectMapper()
    }
}
