/*
 * Pairs the status response with the esub record so Single.zip can hand both to ShowDataMapper as
 * one value, status first.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse
import io.reactivex.rxjava3.functions.BiFunction

typealias EsubAndStatus = Pair<GetEsubStatusResponse, Esub>

object StatusEsubZipper : BiFunction<GetEsubStatusResponse, Esub, EsubAndStatus> {
    override fun apply(t1: GetEsubStatusResponse, t2: Esub): EsubAndStatus {
        return t1 to t2
    }
}
