/*
 * Retrofit interface for agency endpoints: one contest detail by id, three contest lists split
 * into finished, ongoing and upcoming, and the feature-access record. Each call returns an RxJava
 * Single that sends its request on subscription. List replies come wrapped in
 * BaseResponseListNoData and the others in BaseResponse.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.contest.GetContestDetailResponse;
import com.welvotix.sequispro.android.contest.GetContestListResponse;
import com.welvotix.sequispro.android.core.server.contract.BaseResponse;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseListNoData;
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AgencyApi {

    /**
     * Retrofit URL-encodes the id before putting it into the path.
     */
    @GET("agency/contests/{id}")
    Single<BaseResponse<GetContestDetailResponse>> getContestDetail(@Path("id") String id);

    @GET("agency/contests/finished")
    Single<BaseResponseListNoData<GetContestListResponse>> getFinishedContests();

    @GET("agency/feature_accesses")
    Single<BaseResponse<GetFeatureAccessesResponse>> getFeatureAccesses();

    @GET("agency/contests/ongoing")
    Single<BaseResponseListNoData<GetContestListResponse>> getOngoingContests();

    @GET("agency/contests/upcoming")
    Single<BaseResponseListNoData<GetContestListResponse>> getUpcomingContests();
}
