package com.welvotix.sequispro.android.core.gateway.general;

import handlers.FcmTokenFetcher;

import android.content.Context;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

public final class FCMTokenGatewayImpl implements FCMTokenGateway {
    public final Context context;

    public FCMTokenGatewayImpl(Context context) {
        this.context = context;
    }

    @Override
    public CompletableCreate saveFcmToken(String fcmToken) {
        // The fetcher receives this gateway and the token; the work starts on subscription, not on
        // this call.
        return new CompletableCreate(new FcmTokenFetcher(9, this, fcmToken));
    }
}
