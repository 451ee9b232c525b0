/*
 * Unpacks a leader-branches pair and bundles it with the recruiter list captured at construction
 * into a LocalData, the value CreateEFLKInitSuccess builds the form from;
 * CreateEFLKRecruiterMapper uses it as its last step for a single recruiter.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.entity.MyRecruiter
import io.reactivex.rxjava3.functions.Function

class CreateEFLKLocalDataMapper(val recruiters: List<MyRecruiter>)
    : Function<Pair<Leader, List<Branch>>, CreateEFLKPresenterImpl.LocalData> {

    override fun apply(it: Pair<Leader, List<Branch>>): CreateEFLKPresenterImpl.LocalData {
        val leader = it.first
        val branches = it.second

        return CreateEFLKPresenterImpl.LocalData(recruiters, leader, branches)
    }
}
