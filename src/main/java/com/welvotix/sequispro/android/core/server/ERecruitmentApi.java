/*
 * Retrofit interface for candidate pools: the current active taken entry, paged taken and
 * available lists, and a POST that takes a candidate and returns the reply. Each call is an RxJava
 * Single that sends its request on subscription.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.server.contract.CurrentTakenResponse;
import com.welvotix.sequispro.android.core.server.contract.ERecruitmentActiveResponse;
import com.welvotix.sequispro.android.core.server.contract.ERecruitmentStreamResponse;
import com.welvotix.sequispro.android.core.server.contract.TakeCandidateRequest;
import com.welvotix.sequispro.android.core.server.contract.TakeCandidateResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ERecruitmentApi {

    @GET("e-recruitment/current-active-taken")
    Single<CurrentTakenResponse> getCurrentTaken();

    /**
     * items precedes page in the query because Retrofit adds parameters in declaration order.
     */
    @GET("e-recruitment/takens")
    Single<ERecruitmentActiveResponse> getTakens(@Query("items") int items, @Query("page") int page);

    @POST("e-recruitment/taken")
    Single<TakeCandidateResponse> takeCandidate(@Body TakeCandidateRequest request);

    @GET("e-recruitment/availables")
    Single<ERecruitmentStreamResponse> getAvailables(@Query("items") int items, @Query("page") int page);
}
