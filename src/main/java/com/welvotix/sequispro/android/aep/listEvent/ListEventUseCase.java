package com.welvotix.sequispro.android.aep.listEvent;

import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

public interface ListEventUseCase {

    /**
     * The onErrorReturn wrapper turns an upstream error into a fallback value, so subscribers get
     * onSuccess instead of onError for those failures.
     */
    SingleOnErrorReturn getListEvents();
}
