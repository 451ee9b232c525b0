/*
 * Pairs the lead contract given at construction with each incoming int, keeping the contract first
 * and the number second.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.server.contract.LeadContract

import io.reactivex.rxjava3.functions.Function

class LeadIdMapper(val contract: LeadContract): Function<Int, Pair<LeadContract, Int?>> {
    override fun apply(t: Int): Pair<LeadContract, Int?> {
        return contract to t
    }
}
