/*
 * Exposes the benefit list as a Single, plus a void refreshBenefits call with nothing to observe.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Benefit;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface BenefitUsecase {
    Single<List<Benefit>> getBenefits();
    void refreshBenefits();
}
