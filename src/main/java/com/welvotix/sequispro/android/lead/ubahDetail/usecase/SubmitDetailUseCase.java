/*
 * Use case contract that submits a lead's edited detail attributes by id, with an isSingle flag,
 * and emits the edit result.
 */
package com.welvotix.sequispro.android.lead.ubahDetail.usecase;

import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

public interface SubmitDetailUseCase {
    io.reactivex.rxjava3.core.Single<com.welvotix.sequispro.android.lead.ubahDetail.DetailEditResult> submitDetail (int id, LeadDetailDataAttributes dataAttributes, boolean isSingle);
}
