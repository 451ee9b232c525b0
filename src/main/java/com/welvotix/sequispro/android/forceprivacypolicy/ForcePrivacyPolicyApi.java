package com.welvotix.sequispro.android.forceprivacypolicy;

import V8.e_2;

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponse;
import com.welvotix.sequispro.android.ruby.core.network.contract.LogoutRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both endpoints return the raw Retrofit Response, so callers can see the HTTP status as well as
 * the body.
 */
public interface ForcePrivacyPolicyApi {
    @POST("logout")
    Object logout(@Body LogoutRequest logoutRequest, e_2<? super Response<NetworkBaseResponse<Object>>> continuation);

    /**
     * Sends no request body.
     */
    @POST("profile/privacy_policy_acceptance")
    Object acceptPrivacyPolicy(e_2<? super Response<NetworkBaseResponse<Object>>> continuation);
}
