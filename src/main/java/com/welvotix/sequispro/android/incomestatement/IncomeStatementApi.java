/*
 * Retrofit endpoints for income statements. The index is fetched with a date query parameter, and
 * a statement's PDF response is fetched with the voucher id placed in the path.
 */
package com.welvotix.sequispro.android.incomestatement;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IncomeStatementApi {
    @GET("agency/acd/income_statements")
    Single<IncomeStatementIndexResponse> getIncomeStatementIndex(@Query("date") String date);

    @GET("agency/acd/income_statements/{voucher_id}/download")
    Single<IncomeStatementPdfResponse> downloadIncomeStatementPdf(@Path("voucher_id") String voucherId);
    
}
