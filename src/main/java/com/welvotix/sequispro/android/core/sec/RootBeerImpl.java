package com.welvotix.sequispro.android.core.sec;

import fcm.FcmTokenFetcher;

import app.render.svg.ClickLambda;

import root.RootCheckContext;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

public final class RootBeerImpl implements CheckRoot {

    public final RootCheckContext source;

    public RootBeerImpl(RootCheckContext source) {
        this.source = source;
    }

    @Override
    public final SingleCreate check(ClickLambda context) {
        // The fetcher gets this instance and the listener, and its work runs only on subscription,
        // once per subscriber.
        return new SingleCreate<>(new FcmTokenFetcher(10, this, context));
    }
}
