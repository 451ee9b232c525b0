package com.welvotix.sequispro.android.incomestatement;

import io.reactivex.rxjava3.core.Single;

/**
 * Same calls as the gateway, returning the typed responses its untyped Single results hold.
 */
public interface IncomeStatementUsecase {
    Single<IncomeStatementIndexResponse> getIncomeStatementIndex(String date);
    Single<IncomeStatementPdfResponse> downloadIncomeStatementPdf(String voucherId);
}
