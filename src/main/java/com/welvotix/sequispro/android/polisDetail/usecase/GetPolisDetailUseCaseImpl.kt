package com.welvotix.sequispro.android.polisDetail.usecase

import com.welvotix.sequispro.android.core.server.EsubApi
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.polisDetail.AdditionalSIandSPAJ
import com.welvotix.sequispro.android.polisDetail.PolisDetail
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Builds a PolisDetail for one invoice by chaining PolisApi and EsubApi calls into a single
 * Single.
 */
class GetPolisDetailUseCaseImpl(
    private val polisApi: PolisApi,
    private val esubApi: EsubApi
) : GetPolisDetailUseCase {

    /**
     * Three stages run in order: fetch the invoice, fetch the e-submission status of its main
     * apply number, then fetch each rider's status. Any failure in the first two stages fails the
     * whole Single. An empty rider list still emits, because toList on an empty stream gives an
     * empty list.
     */
    override fun getPolisDetail(invoice: String): Single<PolisDetail> {
        return polisApi.getInvoiceDetailV2(invoice)
            .flatMap { response ->
                esubApi.getEsubStatus(response.polisDetailData.attributes.applyNumber)
                    .map {
                        // These links stay null when the status response has no data or
                        // attributes.
                        val pdfSi = it.data?.attributes?.siPdfUrl
                        val pdfSpaj = it.data?.attributes?.spajFinalPdfUrl
                        val pdfMotherMaidenNamePolis = it.data?.attributes?.spajMotherMaidenNameFinalPdfUrl

                        // This shadows the outer response, so from here on `response` means the
                        // invoice attributes, not the whole reply.
                        val response = response.polisDetailData.attributes
                        // Trimming first makes " usd " match too. A null currency is treated as
                        // not USD.
                        val isUsd = response.premium?.premiumCurrency?.trim()?.lowercase() == "USD".lowercase()

                        // The premium string is the currency, a space and the amount, with two
                        // decimals for USD and none otherwise. A null currency gives a leading
                        // space, and a null amount is shown as 0. Rider PDF links start as null
                        // and are filled in by the next stage.
                        PolisDetail(
                            nama = response.policyHolderName,
                            noPolis = response.policyCode,
                            productName = response.productName,
                            premi = response.premium?.premiumCurrency.orEmpty() + " " +
                                NumberUtil.formatDecimal(
                                    response.premium?.premiumAmount ?: 0.toDouble(),
                                    if (isUsd) 2 else 0
                                ),
                            pdfSi = pdfSi,
                            pdfSpaj = pdfSpaj,
                            pdfMotherMaidenName = pdfMotherMaidenNamePolis,
                            status = response.policyStatus,
                            invoiceStatus = response.invoiceStatus.orEmpty(),
                            additionalSispajList = response.additionalApplyNumber.map { item ->
                                AdditionalSIandSPAJ(
                                    productName = item.productName,
                                    riderCode = item.riderCode,
                                    applyNumber = item.applyNumber,
                                    pdfSi = null,
                                    pdfSpaj = null
                                )
                            },
                        )
                    }
            }
            .flatMap { polis ->
                Observable.fromIterable(polis.additionalSispajList)
                    .flatMapSingle { rider ->
                        esubApi.getEsubStatus(rider.applyNumber)
                            .map {
                                // Builds a new rider with the same identity fields plus its own
                                // PDF links.
                                AdditionalSIandSPAJ(
                                    productName = rider.productName,
                                    riderCode = rider.riderCode,
                                    applyNumber = rider.applyNumber,
                                    pdfSi = it.data?.attributes?.siPdfUrl,
                                    pdfSpaj = it.data?.attributes?.spajFinalPdfUrl
                                )
                            }
                            // A failed lookup keeps the rider without PDF links
                            .onErrorReturn { rider }
                    }
                    .toList()
                    .map { listOfAdditionalSIdanSPAJ ->
                        polis.copy(
                            // Riders ordered as father, mother, child, then the rest
                            additionalSispajList = listOfAdditionalSIdanSPAJ.sortedBy {
                                // flatMapSingle emits riders in completion order, not input order,
                                // so this sort sets the final order. The sort is stable, so riders
                                // sharing rank 3 keep their completion order.
                                when (it.riderCode) {
                                    "SOFIPDAD" -> 0
                                    "SOFIPMOM" -> 1
                                    "SOFICHPR" -> 2
                                    else -> 3
                                }
                            }
                        )
                    }
            }
    }
}
