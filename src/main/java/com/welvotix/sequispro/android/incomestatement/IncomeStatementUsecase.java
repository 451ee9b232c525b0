package com.welvotix.sequispro.android.incomestatement;

import io.reactivex.rxjava3.core.Single;

/**
 * Same signatures as the gateway, returning untyped Single results.
 */
public interface IncomeStatementUsecase {
    Single<IncomeStatementIndexResponse> getIncomeStatementIndex(String date);
    Single<IncomeStatementPdfResponse> downloadIncomeStatementPdf(String voucherId);
}
