package com.welvotix.sequispro.android.core.gateway.general;

import android.content.Context;

import com.welvotix.sequispro.android.core.util.SharedPrefUtil;

import io.reactivex.rxjava3.core.Completable;

public final class FCMTokenGatewayImpl implements FCMTokenGateway {
    public final Context context;

    public FCMTokenGatewayImpl(Context context) {
        this.context = context;
    }

    @Override
    public Completable saveFcmToken(String fcmToken) {
        // The token is stored under "fcm_token", where logout reads it back; the work starts on
        // subscription, not on this call.
        return Completable.create(emitter -> {
            SharedPrefUtil.INSTANCE.putPrefValue(context, "fcm_token", fcmToken);
            emitter.onComplete();
        });
    }
}
