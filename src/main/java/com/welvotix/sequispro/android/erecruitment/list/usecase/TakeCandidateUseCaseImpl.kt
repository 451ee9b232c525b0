package com.welvotix.sequispro.android.erecruitment.list.usecase

import com.welvotix.sequispro.android.core.server.ERecruitmentApi
import com.welvotix.sequispro.android.core.server.contract.TakeCandidateRequest
import io.reactivex.rxjava3.core.Single

class TakeCandidateUseCaseImpl(
    private val api: ERecruitmentApi,
) : TakeCandidateUseCase {

    override fun take(candidateId: Int): Single<CandidateResult> {
        return api
            .takeCandidate(TakeCandidateRequest(candidateId))
            .map {
                // The upcast makes map yield Single<CandidateResult>, so onErrorReturn can supply
                // the Error subtype.
                CandidateResult.Success(candidateId) as CandidateResult
            }
            .onErrorReturn {
                // A failed take becomes the Failed value instead of an error signal, so subscribers
                // receive a result rather than termination.
                CandidateResult.Failed.instance
            }
    }
}
