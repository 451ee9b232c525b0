/*
 * Pairs a fixed leader with each emitted branch list, so a reactive chain can carry both to the
 * next step; CreateEFLKLeaderMapper uses it after getEflkById.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.Leader
import io.reactivex.rxjava3.functions.Function

class CreateEFLKBranchesMapper(val leader: Leader) : Function<List<Branch>, Pair<Leader, List<Branch>>> {

    override fun apply(t: List<Branch>): Pair<Leader, List<Branch>> {
        return Pair<Leader, List<Branch>>(leader, t)
    }
}
