/*
 * Chooses which contest list reaches the reducer. It receives the ongoing list; a non-empty list
 * is re-wrapped unchanged, and an empty one triggers the second fetch, whose result is used even
 * if it is empty too.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.contest.ContestStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// Falls back to finished contests when none is ongoing.
internal class NewHomeViewModelImplRefreshContestFlatMap(
    private val viewModel: NewHomeViewModelImpl
) : Function<List<*>, SingleSource<out List<*>>> {
    override fun apply(contests: List<*>): SingleSource<out List<*>> {
        val contestsOnGoing = contests
        return with(viewModel) {
            if (contestsOnGoing.isEmpty()) {
                contestUsecase.getContestsByStatus(ContestStatus.FINISHED)
            } else {
                Single.just(contestsOnGoing)
            }
        }
    }
}
