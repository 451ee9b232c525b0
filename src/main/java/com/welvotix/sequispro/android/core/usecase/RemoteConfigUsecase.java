/*
 * Declares Completable fetch and activate steps, plus two typed reads of remote config values.
 */
package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Completable;

public interface RemoteConfigUsecase {
    Completable activateConfig();

    Completable fetchConfig();

    boolean isSpajPayorRelationEnabled();

    long getForceUpdateMinimumVersion();
}
