/*
 * Takes the Leader emitted by getEflkCount, fetches branches by its agentCode through getEflkById,
 * and pairs them with that leader via CreateEFLKBranchesMapper, giving the pair that both the
 * initial load and a recruiter pick consume.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.Leader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CreateEFLKLeaderMapper(val presenter: CreateEFLKPresenterImpl) : Function<Leader, Single<Pair<Leader, List<Branch>>>> {

    override fun apply(it: Leader): Single<Pair<Leader, List<Branch>>> {
        return presenter.leaderUsecase.getEflkById(it.agentCode).map(CreateEFLKBranchesMapper(it))
    }
}
