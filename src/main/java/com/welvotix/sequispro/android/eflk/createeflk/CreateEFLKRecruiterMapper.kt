/*
 * Turns the recruiter list into the LocalData the form is built from. With exactly one recruiter
 * it chains getEflkCount, CreateEFLKLeaderMapper and CreateEFLKLocalDataMapper to fetch that
 * recruiter's leader and branches. With none or several it emits at once with an empty Leader()
 * and no branches, leaving the lookup to CreateEFLKFormCallback once a recruiter is picked.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.entity.MyRecruiter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CreateEFLKRecruiterMapper(val presenter: CreateEFLKPresenterImpl)
    : Function<List<MyRecruiter>, Single<CreateEFLKPresenterImpl.LocalData>> {

    override fun apply(it: List<MyRecruiter>): Single<CreateEFLKPresenterImpl.LocalData> {
        if (it.size == 1) {
            val agentCode = it.first().agentCode

            return presenter.leaderUsecase.getEflkCount(agentCode)
                    .flatMap(CreateEFLKLeaderMapper(presenter))
                    .map(CreateEFLKLocalDataMapper(it))
        } else {
            return Single.just(CreateEFLKPresenterImpl.LocalData(it, Leader(), emptyList()))
        }
    }
}
