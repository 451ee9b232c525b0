package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

public interface MasterTinUsecase {
    /**
     * This fetches all entries at once and takes no filter or page arguments.
     */
    SingleFlatMap getAll();
}
