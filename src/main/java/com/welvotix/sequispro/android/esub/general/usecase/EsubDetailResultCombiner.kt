/*
 * Final stage of the esub detail load: unwraps the zipped local data and the asset list and passes
 * them, together with the esub and SI detail responses captured at construction, to
 * objectConverterUsecase.toEsub.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.Esub as EsubDetail
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse

import io.reactivex.rxjava3.functions.Function

class EsubDetailResultCombiner(
    private val usecase: EsubGeneralUsecaseImpl,
    private val detailResponse: GetEsubDetailResponse,
    private val siDetail: SIDetailResponse,
) : Function<Pair<EsubDetailLocalData, EsubDetailAssets>, EsubDetail> {
    override fun apply(
        pair: Pair<EsubDetailLocalData, EsubDetailAssets>
    ): EsubDetail {
        val data = pair.first
        // Each wrapper is unwrapped to its nullable value, so a skipped or failed age, plan,
        // investment or rider lookup reaches toEsub as null. Arguments are positional and must
        // follow toEsub's parameter order.
        return usecase.objectConverterUsecase.toEsub(
            detailResponse,
            data.phAge?.age,
            data.insuredAge?.age,
            data.payerAge?.age,
            data.planResponse?.siPlanResponse,
            data.siInvestmentResponse?.listGetSIInvestmentResponse,
            siDetail,
            data.siRiderResponse?.listGetSIRiderResponse,
            data.getEsubUWDetailResponse,
            data.getEsubAgentReportDetailResponse,
            pair.second.responseAssetList,
            data.listAssetMedia
        )
    }
}
