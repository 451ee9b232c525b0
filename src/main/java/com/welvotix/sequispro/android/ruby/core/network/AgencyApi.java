package com.welvotix.sequispro.android.ruby.core.network;

import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentProfileResponse;
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Retrofit suspend endpoints. Each payload sits in NetworkBaseResponse inside a Response, so
 * callers also see the HTTP status. Paths are relative to the Retrofit base URL.
 */
public interface AgencyApi {
    @GET("agency/agent/profile")
    Object getAgentProfile(Continuation<? super Response<NetworkBaseResponse<GetAgentProfileResponse>>> continuation);

    @GET("agency/feature_accesses")
    Object getFeatureAccesses(Continuation<? super Response<NetworkBaseResponse<GetFeatureAccessesResponse>>> continuation);
}
