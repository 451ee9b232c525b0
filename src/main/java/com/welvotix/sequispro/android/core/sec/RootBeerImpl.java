package com.welvotix.sequispro.android.core.sec;

import com.scottyab.rootbeer.RootBeer;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function0;

public final class RootBeerImpl implements CheckRoot {

    public final RootBeer source;

    public RootBeerImpl(RootBeer source) {
        this.source = source;
    }

    @Override
    public final Single<Boolean> check(Function0<?> isDebug) {
        // The listener tells whether this is a debug run, which skips the check. The work runs
        // only on subscription, once per subscriber.
        return Single.create(emitter -> emitter.onSuccess(!Boolean.TRUE.equals(isDebug.invoke()) && source.isRooted()));
    }
}
