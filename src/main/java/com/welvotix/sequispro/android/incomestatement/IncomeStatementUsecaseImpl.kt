package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.core.Single

/**
 * Forwards each call straight to the gateway, with no caching, mapping or error handling here.
 */
class IncomeStatementUsecaseImpl(private val gateway: IncomeStatementApiGateway) :
    IncomeStatementUsecase {
    override fun getIncomeStatementIndex(date: String): Single<IncomeStatementResponse> =
        gateway.getIncomeStatementIndex(date)

    override fun downloadIncomeStatementPdf(voucherId: String): Single<IncomeStatementPdfResponse> =
        gateway.downloadIncomeStatementPdf(voucherId)
}
