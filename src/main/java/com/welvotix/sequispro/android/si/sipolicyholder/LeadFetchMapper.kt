/*
 * Pairs a fetched lead with the id -1 through LeadIdMapper; LeadImportedResultMapper treats -1 as
 * a new lead when it chooses the pipeline name.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.server.contract.LeadContract

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object LeadFetchMapper: Function<LeadContract, Single<Pair<LeadContract, Int?>>> {
    override fun apply(t: LeadContract): Single<Pair<LeadContract, Int?>> {
        return Single
            .just(-1)
            .map(LeadIdMapper(t))
    }
}
