/*
 * Saves the FCM token; the implementation writes it to shared preferences under "fcm_token" once
 * the Completable is subscribed.
 */
package com.welvotix.sequispro.android.core.gateway.general;

import io.reactivex.rxjava3.core.Completable;

public interface FCMTokenGateway {
    Completable saveFcmToken(String fcmToken);
}
