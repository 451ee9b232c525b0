/*
 * Pairs the esub detail response captured at construction with each SI detail response emitted,
 * producing the input EsubDetailFetch expects.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse

import io.reactivex.rxjava3.functions.Function

class EsubDetailPairMapper(
    private val detailResponse: GetEsubDetailResponse
) : Function<SIDetailResponse, Pair<GetEsubDetailResponse, SIDetailResponse>> {

    override fun apply(
        siDetail: SIDetailResponse
    ): Pair<GetEsubDetailResponse, SIDetailResponse> {
        return Pair(detailResponse, siDetail)
    }
}
