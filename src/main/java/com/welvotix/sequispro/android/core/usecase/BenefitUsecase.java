package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Single;

public interface BenefitUsecase {
    Single getBenefits();
    /**
     * This gives no completion signal, unlike getBenefits, which yields a Single.
     */
    void refreshBenefits();
}
