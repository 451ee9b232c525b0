package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface ERecruitmentUsecase {
    Single getRecruitmentList();

    /**
     * This returns a Completable, so success carries no data back to the caller.
     */
    Completable submitRecruitment(long agentId, long recruitmentId, String position, String grade, String status, String note);

    Single getRecruitmentStatus();
}
