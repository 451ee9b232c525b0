/*
 * Retrofit declaration of two POST endpoints, logout and privacy policy acceptance, each taking a
 * Continuation and yielding the raw Response around a NetworkBaseResponse.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import kotlin.coroutines.Continuation;

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponse;
import com.welvotix.sequispro.android.ruby.core.network.contract.LogoutRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForcePrivacyPolicyApi {
    @POST("logout")
    Object logout(@Body LogoutRequest logoutRequest, Continuation<? super Response<NetworkBaseResponse<Object>>> continuation);

    /**
     * Sends no request body, unlike logout.
     */
    @POST("profile/privacy_policy_acceptance")
    Object acceptPrivacyPolicy(Continuation<? super Response<NetworkBaseResponse<Object>>> continuation);
}
