/*
 * Routes contest queries to the gateway: the status picks which list endpoint is called, and
 * detail lookups pass the id unchanged.
 */
package com.welvotix.sequispro.android.contest

import io.reactivex.rxjava3.core.Single

class ContestUsecaseImpl(
    private val gateway: ContestApiGateway
): ContestUsecase {

    override fun getContestsByStatus(contestStatus: ContestStatus): Single<List<GetContestListResponse>> {

        // As an expression with no else branch, this when must cover every ContestStatus value, so
        // a new status will not compile until it gets a branch here.
        return when (contestStatus) {
            ContestStatus.UPCOMING -> gateway.getContestListUpcoming()
            ContestStatus.ON_GOING -> gateway.getContestListOnGoing()
            ContestStatus.FINISHED -> gateway.getContestListFinished()
        }
    }

    override fun getContest(id: String): Single<GetContestDetailResponse> {
        return gateway.getContestDetail(id)
    }

}
