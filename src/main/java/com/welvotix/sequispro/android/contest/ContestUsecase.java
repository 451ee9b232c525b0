package com.welvotix.sequispro.android.contest;

import io.reactivex.rxjava3.core.Single;

public interface ContestUsecase {
    Single getContest(String contestId);

    Single getContestsByStatus(ContestStatus contestStatus);
}
