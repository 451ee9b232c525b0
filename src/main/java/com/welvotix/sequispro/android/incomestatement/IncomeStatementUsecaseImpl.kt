/*
 * Passes both use case calls straight to the gateway. It adds nothing except a cast of each result
 * to the matching Single response type.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.core.Single

class IncomeStatementUsecaseImpl(private val gateway: IncomeStatementApiGateway) :
    IncomeStatementUsecase {
    override fun getIncomeStatementIndex(date: String): Single<IncomeStatementIndexResponse> =
        gateway.getIncomeStatementIndex(date) as Single<IncomeStatementIndexResponse>

    override fun downloadIncomeStatementPdf(voucherId: String): Single<IncomeStatementPdfResponse> =
        gateway.downloadIncomeStatementPdf(voucherId) as Single<IncomeStatementPdfResponse>
}
