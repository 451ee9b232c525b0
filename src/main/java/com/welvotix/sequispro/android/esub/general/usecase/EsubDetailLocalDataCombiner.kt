/*
 * Gathers the nine results zipped in EsubDetailFetch into one EsubDetailLocalData. Its parameter
 * order fixes the order of the sources passed to Single.zip: policy holder, insured and payer
 * ages, then plan, investments, riders, and the underwriting, agent report and asset media
 * responses.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse

import io.reactivex.rxjava3.functions.Function9

/**
 * Several arguments share a type, above all the three ages, so swapping two sources in the zip
 * would still compile yet mislabel the data.
 */
object EsubDetailLocalDataCombiner : Function9<EsubDetailAge, EsubDetailAge, EsubDetailAge, EsubDetailPlan, EsubDetailInvestments, EsubDetailRiders, GetEsubUWDetailResponse, GetEsubAgentReportDetailResponse, List<GetEsubAssetMediaResponse>, EsubDetailLocalData> {
    override fun apply(
        phAge: EsubDetailAge,
        insuredAge: EsubDetailAge,
        payerAge:EsubDetailAge,
        planResponse: EsubDetailPlan,
        siInvestmentResponse: EsubDetailInvestments,
        siRiderResponse: EsubDetailRiders,
        getEsubUWDetailResponse: GetEsubUWDetailResponse,
        getEsubAgentReportDetailResponse: GetEsubAgentReportDetailResponse,
        listAssetMedia: List<GetEsubAssetMediaResponse>
    ): EsubDetailLocalData {
        // Copies each argument into the field of the same name; nothing is transformed or checked
        // here.
        return EsubDetailLocalData(
            phAge =  phAge,
            insuredAge = insuredAge,
            payerAge = payerAge,
            planResponse = planResponse,
            siInvestmentResponse = siInvestmentResponse,
            siRiderResponse = siRiderResponse,
            getEsubUWDetailResponse = getEsubUWDetailResponse,
            getEsubAgentReportDetailResponse = getEsubAgentReportDetailResponse,
            listAssetMedia = listAssetMedia,
        )
    }

}
