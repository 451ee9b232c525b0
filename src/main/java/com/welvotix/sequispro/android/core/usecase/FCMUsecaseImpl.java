/*
 * Forwards each FCM token call straight to one gateway with no extra logic: uploadToken goes to
 * the general API gateway, storeToken to the token gateway.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGateway;
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway;

import io.reactivex.rxjava3.core.Completable;

public final class FCMUsecaseImpl implements FCMUsecase {

    /**
     * Both gateways are public final fields, set once in the constructor.
     */
    public final GeneralApiGateway apiGateway;
    public final FCMTokenGateway tokenGateway;

    public FCMUsecaseImpl(GeneralApiGateway apiGateway, FCMTokenGateway tokenGateway) {
        this.apiGateway = apiGateway;
        this.tokenGateway = tokenGateway;
    }

    @Override
    public final Completable uploadToken(String fcmToken) {
        return apiGateway.uploadFcmToken(fcmToken);
    }

    @Override
    public final Completable storeToken(String fcmToken) {
        return tokenGateway.saveFcmToken(fcmToken);
    }
}
