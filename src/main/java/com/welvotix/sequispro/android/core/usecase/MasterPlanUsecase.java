package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

public interface MasterPlanUsecase {
    /**
     * This fetches every plan at once and takes no filter or page.
     */
    SingleFlatMap getAll();
}
