package com.welvotix.sequispro.android.payment.usecase;

import continuation.ContinuationImpl;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Three ways to fetch the same payment detail; only fetchPaymentDetail also takes an agent code.
 */
public interface GetPaymentDetailUseCase {

    Single fetchPaymentDetail(String agentCode, String customerCode);

    SingleMap fetchPaymentDetailStream(String customerCode);

    Object fetchPaymentDetailSuspend(String customerCode, ContinuationImpl continuation);
}
