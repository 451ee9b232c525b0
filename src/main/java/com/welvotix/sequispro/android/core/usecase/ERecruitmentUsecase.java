/*
 * E-recruitment calls: two list reads emitting ERecruitmentTaken and AgencyExperience items, and a
 * Completable submission that succeeds or fails without a value.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.AgencyExperience;
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ERecruitmentUsecase {
    Single<List<ERecruitmentTaken>> getRecruitmentList();

    /**
     * Position, grade, status and note all travel as plain Strings.
     */
    Completable submitRecruitment(long agentId, long recruitmentId, String position, String grade, String status, String note);

    Single<List<AgencyExperience>> getRecruitmentStatus();
}
