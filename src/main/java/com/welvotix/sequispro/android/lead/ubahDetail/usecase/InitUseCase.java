/*
 * Use case contract that loads the initial edit-detail result for a lead id.
 */
package com.welvotix.sequispro.android.lead.ubahDetail.usecase;

import io.reactivex.rxjava3.core.Single;

public interface InitUseCase {
    Single<com.welvotix.sequispro.android.lead.ubahDetail.DetailEditResult.InitResult> initialize (int id);
}
