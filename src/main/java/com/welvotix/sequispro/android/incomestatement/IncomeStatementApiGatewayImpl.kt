/*
 * Implements the gateway by passing each call unchanged to the injected IncomeStatementApi and
 * returning its Single, with no mapping, scheduling or error handling.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.core.Single

class IncomeStatementApiGatewayImpl(
    private val api: IncomeStatementApi
) : IncomeStatementApiGateway {
    override fun getIncomeStatementIndex(date: String): Single<*> {
        return api.getIncomeStatementIndex(date)
    }

    override fun downloadIncomeStatementPdf(voucherId: String): Single<*> {
        return api.downloadIncomeStatementPdf(voucherId)
    }
}
