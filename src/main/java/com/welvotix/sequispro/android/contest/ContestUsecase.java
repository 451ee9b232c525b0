/*
 * Declares contest lookups: a single contest by its id, or a list of contests filtered by status.
 */
package com.welvotix.sequispro.android.contest;

import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface ContestUsecase {
    Single<GetContestDetailResponse> getContest(String contestId);

    Single<List<GetContestListResponse>> getContestsByStatus(ContestStatus contestStatus);
}
