package com.welvotix.sequispro.android.core.gateway.general;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

public interface FCMTokenGateway {
    /**
     * Saving is deferred: the returned Completable runs only when subscribed.
     */
    CompletableCreate saveFcmToken(String fcmToken);
}
