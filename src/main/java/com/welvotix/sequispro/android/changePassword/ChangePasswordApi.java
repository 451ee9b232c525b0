/*
 * Retrofit service for two password-change calls and one profile lookup. Each method takes a
 * Continuation, the way Kotlin suspend functions compile, and resolves to the full Retrofit
 * Response around a NetworkBaseResponse, so callers see both the HTTP status and the body. The two
 * POSTs send their request object through the converter as the body. Paths are relative to the
 * base URL of whichever Retrofit instance creates this interface.
 */
package com.welvotix.sequispro.android.changePassword;

import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordRequest;
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordResponse;
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordUserRequest;
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponse;
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ChangePasswordApi {
    @POST("change_password")
    Object changePassword(@Body ChangePasswordRequest changePasswordRequest, Continuation<? super Response<NetworkBaseResponse<ChangePasswordResponse>>> continuation2);

    @POST("profile/change_password")
    Object changeUserPassword(@Body ChangePasswordUserRequest changePasswordUserRequest, Continuation<? super Response<NetworkBaseResponse<ChangePasswordResponse>>> continuation2);

    @GET("profile/details")
    Object getProfileDetails(Continuation<? super Response<NetworkBaseResponse<GetAgentDetailResponse>>> continuation2);
}
