/*
 * Declares the remote calls for contests: one detail fetch by contest id and three list fetches.
 * Each call returns a Single.
 */
package com.welvotix.sequispro.android.contest;

import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface ContestApiGateway {
    Single<GetContestDetailResponse> getContestDetail(String contestId);

    Single<List<GetContestListResponse>> getContestListUpcoming();

    Single<List<GetContestListResponse>> getContestListOnGoing();

    Single<List<GetContestListResponse>> getContestListFinished();
}
