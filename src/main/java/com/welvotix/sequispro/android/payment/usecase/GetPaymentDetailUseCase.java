/*
 * Declares three ways to get payment details: a fetch by agent and customer code that emits an
 * EmptyResult, a DataNasabah stream by customer code, and a direct String result.
 */
package com.welvotix.sequispro.android.payment.usecase;

import com.welvotix.sequispro.android.core.server.EmptyResult;
import com.welvotix.sequispro.android.payment.DataNasabah;

import io.reactivex.rxjava3.core.Single;

public interface GetPaymentDetailUseCase {

    Single<EmptyResult> fetchPaymentDetail(String agentCode, String customerCode);

    Single<DataNasabah> fetchPaymentDetailStream(String customerCode);

    String fetchPaymentDetailSuspend(String customerCode);
}
