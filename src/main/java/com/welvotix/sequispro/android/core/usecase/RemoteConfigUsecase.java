package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

public interface RemoteConfigUsecase {
    CompletableCreate activateConfig();

    CompletableCreate fetchConfig();

    boolean isSpajPayorRelationEnabled();

    /**
     * Zero when the key has neither a fetched nor a default value.
     */
    long getForceUpdateMinimumVersion();
}
