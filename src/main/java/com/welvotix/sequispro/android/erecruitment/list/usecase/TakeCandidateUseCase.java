/*
 * Takes the candidate with the given id and emits one CandidateResult.
 */
package com.welvotix.sequispro.android.erecruitment.list.usecase;

import io.reactivex.rxjava3.core.Single;

public interface TakeCandidateUseCase {

    Single<CandidateResult> take(int id);
}
