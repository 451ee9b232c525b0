/*
 * Two Completable operations on an FCM token string: upload and store.
 */
package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Completable;

public interface FCMUsecase {

    Completable uploadToken(String fcmToken);
    Completable storeToken(String fcmToken);
}
