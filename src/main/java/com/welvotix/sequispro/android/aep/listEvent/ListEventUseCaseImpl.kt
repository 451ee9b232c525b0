/*
 * Loads the branches from the service and turns them into wrapper entries, with an all-branches
 * entry that has a null code.
 */
package com.welvotix.sequispro.android.aep.listEvent

import com.welvotix.sequispro.android.aep.api.AEPService
import io.reactivex.rxjava3.core.Single

class ListEventUseCaseImpl(val service: AEPService): ListEventUseCase {
    val allBranch = BranchDataWrapper(branchName = "Semua Cabang", branchCode = null)

    override fun getListBranch(): Single<List<BranchDataWrapper>> {
        return service.getBranches().map {
            val list = it.map {
                BranchDataWrapper(
                    branchName = it.branchName,
                    branchCode = it.branchCode
                )
            }
            // The all-branches entry always comes first; on error, the fallback handler returns a
            // list holding only that entry.
            return@map listOf(allBranch) + list
        }.onErrorReturn(ListEventFallbackHandler(this))
    }
}
