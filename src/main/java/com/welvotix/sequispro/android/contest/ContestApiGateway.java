package com.welvotix.sequispro.android.contest;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface ContestApiGateway {
    SingleMap getContest(String contestId);

    SingleMap getContestList();

    SingleMap getContestStatus();

    SingleMap getContestSummary();
}
