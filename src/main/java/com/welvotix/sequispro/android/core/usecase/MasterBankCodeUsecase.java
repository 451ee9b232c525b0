package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

public interface MasterBankCodeUsecase {
    /**
     * This returns the whole list in one SingleFlatMap, with no paging or filter arguments.
     */
    SingleFlatMap getAll();
}
