/*
 * Mirrors the two income statement calls, but returns untyped Single results.
 */
package com.welvotix.sequispro.android.incomestatement;

import io.reactivex.rxjava3.core.Single;

public interface IncomeStatementApiGateway {
    Single getIncomeStatementIndex(String date);
    Single downloadIncomeStatementPdf(String voucherId);
}
