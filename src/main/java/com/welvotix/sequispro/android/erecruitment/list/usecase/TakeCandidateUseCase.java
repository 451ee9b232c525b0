package com.welvotix.sequispro.android.erecruitment.list.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

public interface TakeCandidateUseCase {

    /**
     * Errors are turned into a fallback item through onErrorReturn, not signalled.
     */
    SingleOnErrorReturn take(int id);
}
