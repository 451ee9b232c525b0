/*
 * Declares the sales-illustration calls as a Retrofit interface. Many of them come in mirrored ul
 * and tl pairs that differ only in the path prefix, and there are also plan, nearest-age,
 * pass-form and latest-simulation calls. Most calls take an SI number in the path, with riders,
 * investments, unscheduled top-ups and withdrawals nested under it. Deletes are Completable, the
 * other calls return Singles with parsed bodies, and nothing is sent until a caller subscribes.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse;
import com.welvotix.sequispro.android.core.entity.GetSIListResponse;
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse;
import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse;
import com.welvotix.sequispro.android.core.entity.GetSIWithdrawalResponse;
import com.welvotix.sequispro.android.core.entity.RiderInfo;
import com.welvotix.sequispro.android.core.server.contract.BaseResponse;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseDataOnly;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseList;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseListNoData;
import com.welvotix.sequispro.android.core.server.contract.CalculateSIRequest;
import com.welvotix.sequispro.android.core.server.contract.CreatePassFormRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateSIInProgressRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateSIInProgressResponse;
import com.welvotix.sequispro.android.core.server.contract.CreateSIInvestmentFundRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateSIRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateSIResponse;
import com.welvotix.sequispro.android.core.server.contract.CreateSIRiderRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateSIUnscheduledTopUpRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateSIWithdrawalRequest;
import com.welvotix.sequispro.android.core.server.contract.GetNearestAgeRequest;
import com.welvotix.sequispro.android.core.server.contract.GetNearestAgeResponse;
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse;
import com.welvotix.sequispro.android.core.server.contract.PassFormResponse;
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SIApi {
    /**
     * Page, query and item count are strings, and any null one is omitted from the URL. The tl
     * list below takes the same parameters.
     */
    @GET("sales_tools/ul/si/simulations")
    Single<BaseResponseList<GetSIListResponse>> getUlSiList(
            @Query("page") String page,
            @Query("q") String q,
            @Query("items") String items);

    @GET("sales_tools/tl/si/simulations")
    Single<BaseResponseList<GetSIListResponse>> getTlSiList(
            @Query("page") String page,
            @Query("q") String q,
            @Query("items") String items);

    /**
     * Sits outside any ul, tl or simulation path. The reply is parsed directly into
     * GetNearestAgeResponse with no BaseResponse wrapper.
     */
    @POST("sales_tools/nearest_birthdates")
    Single<GetNearestAgeResponse> getNearestAge(
            @Body GetNearestAgeRequest request);

    /**
     * The payload type is Object, so it is not bound to a class and callers get whatever generic
     * form the configured converter produces. The tl calculate and the rider, top-up and
     * withdrawal creates below return the same untyped payload.
     */
    @POST("sales_tools/ul/si/simulations/{si_number}/calculate")
    Single<BaseResponse<Object>> calculateUlSi(
            @Path("si_number") String siNumber,
            @Body CalculateSIRequest request);

    @POST("sales_tools/tl/si/simulations/{si_number}/calculate")
    Single<BaseResponse<Object>> calculateTlSi(
            @Path("si_number") String siNumber,
            @Body CalculateSIRequest request
    );

    @POST("sales_tools/ul/si/simulations/{si_number}/riders")
    Single<BaseResponse<Object>> createUlSiRider(
            @Path("si_number") String siNumber,
            @Body CreateSIRiderRequest request
    );

    @POST("sales_tools/tl/si/simulations/{si_number}/riders")
    Single<BaseResponse<Object>> createTlSiRider(
            @Path("si_number") String siNumber,
            @Body CreateSIRiderRequest request
    );

    /**
     * An SI number containing a slash is encoded as %2F, so it stays one segment ahead of the
     * rider code.
     */
    @DELETE("sales_tools/ul/si/simulations/{si_number}/riders/{rider_code}")
    Completable deleteUlSiRider(
            @Path("si_number") String siNumber,
            @Path("rider_code") String riderCode
    );

    @GET("sales_tools/ul/si/simulations/{si_number}/riders/{rider_code}")
    Single<BaseResponseDataOnly<RiderInfo>> getUlSiRider(
            @Path("si_number") String siNumber,
            @Path("rider_code") String riderCode
    );

    @GET("sales_tools/tl/si/simulations/{si_number}/riders/{rider_code}")
    Single<BaseResponseDataOnly<RiderInfo>> getTlSiRider(
            @Path("si_number") String siNumber,
            @Path("rider_code") String riderCode
    );

    /**
     * Calling getUlSiRider with the rider code "available" builds exactly this URL. The tl pair
     * has the same overlap.
     */
    @GET("sales_tools/ul/si/simulations/{si_number}/riders/available")
    Single<BaseResponseListNoData<RiderInfo>> getUlAvailableRiders(
            @Path("si_number") String siNumber
    );

    @GET("sales_tools/ul/si/simulations/{si_number}/riders")
    Single<BaseResponseList<GetSIRiderResponse>> getUlSiRiders(
            @Path("si_number") String siNumber
    );

    @GET("sales_tools/tl/si/simulations/{si_number}/riders")
    Single<BaseResponseList<GetSIRiderResponse>> getTlSiRiders(
            @Path("si_number") String siNumber
    );

    @GET("sales_tools/ul/si/simulations/{si_number}")
    Single<BaseResponse<SIDetailResponse>> getUlSiDetail(
            @Path("si_number") String siNumber);

    @GET("sales_tools/tl/si/simulations/{si_number}")
    Single<BaseResponse<SIDetailResponse>> getTlSiDetail(
            @Path("si_number") String siNumber
    );

    /**
     * Currency is an optional query filter. A null currency gives sales_tools/ul/plans with no
     * query string.
     */
    @GET("sales_tools/ul/plans")
    Single<BaseResponseListNoData<SIPlanResponse>> getUlPlans(
            @Query("currency") String currency
    );

    @GET("sales_tools/tl/si/simulations/{si_number}/riders/available")
    Single<BaseResponseListNoData<RiderInfo>> getTlAvailableRiders(
            @Path("si_number") String siNumber
    );

    /**
     * Create and update share CreateSIRequest. Create POSTs to the collection path, while
     * updateUlSi PATCHes the same body type to the SI number path.
     */
    @POST("sales_tools/ul/si/simulations")
    Single<BaseResponse<CreateSIResponse>> createUlSi(
            @Body CreateSIRequest request
    );

    @POST("sales_tools/tl/si/simulations")
    Single<BaseResponse<CreateSIResponse>> createTlSi(
            @Body CreateSIRequest request
    );

    @POST("sales_tools/ul/si/simulations/{si_number}/in_progress")
    Single<BaseResponse<CreateSIInProgressResponse>> createUlSiInProgress(
            @Path("si_number") String siNumber,
            @Body CreateSIInProgressRequest request);

    @POST("sales_tools/tl/si/simulations/{si_number}/in_progress")
    Single<BaseResponse<CreateSIInProgressResponse>> createTlSiInProgress(
            @Path("si_number") String siNumber,
            @Body CreateSIInProgressRequest request
    );

    @DELETE("sales_tools/ul/si/simulations/{si_number}")
    Completable deleteUlSi(
            @Path("si_number") String siNumber
    );

    @DELETE("sales_tools/tl/si/simulations/{si_number}")
    Completable deleteTlSi(
            @Path("si_number") String siNumber
    );

    @PATCH("sales_tools/ul/si/simulations/{si_number}")
    Single<BaseResponse<CreateSIResponse>> updateUlSi(
            @Path("si_number") String siNumber,
            @Body CreateSIRequest request
    );

    @PATCH("sales_tools/tl/si/simulations/{si_number}")
    Single<BaseResponse<CreateSIResponse>> updateTlSi(
            @Path("si_number") String siNumber,
            @Body CreateSIRequest request
    );

    @DELETE("sales_tools/tl/si/simulations/{si_number}/riders/{rider_code}")
    Completable deleteTlSiRider(
            @Path("si_number") String siNumber,
            @Path("rider_code") String riderCode
    );

    /**
     * Investments exist only under the ul prefix. The create call returns an untyped list, while
     * the GET below parses each item as GetSIInvestmentResponse.
     */
    @POST("sales_tools/ul/si/simulations/{si_number}/investments")
    Single<BaseResponseList<Object>> createUlSiInvestments(
            @Path("si_number") String siNumber,
            @Body CreateSIInvestmentFundRequest request
    );

    @GET("sales_tools/ul/si/simulations/{si_number}/investments")
    Single<BaseResponseList<GetSIInvestmentResponse>> getUlSiInvestments(
            @Path("si_number") String siNumber
    );

    @GET("sales_tools/tl/plans")
    Single<BaseResponseListNoData<SIPlanResponse>> getTlPlans(
            @Query("currency") String currency
    );

    @GET("sales_tools/simulations/latest")
    Single<BaseResponseList<GetSILatestResponse>> getLatestSi();

    @POST("sales_tools/ul/passes")
    Single<BaseResponse<PassFormResponse>> createUlPassForm(
            @Body CreatePassFormRequest request
    );

    /**
     * The Long id is written as its decimal string, so 42 builds sales_tools/ul/passes/42. A null
     * id fails when the call is built.
     */
    @PATCH("sales_tools/ul/passes/{id}")
    Single<BaseResponse<PassFormResponse>> updateUlPassForm(
            @Path("id") Long reqId,
            @Body CreatePassFormRequest request
    );

    /**
     * Fills the same {id} segment as updateUlPassForm but takes a String. Both calls reach the
     * same URL only when this string equals that Long's decimal form.
     */
    @GET("sales_tools/ul/passes/{id}")
    Single<BaseResponse<PassFormResponse>> getUlPassForm(
            @Path("id") String si_number
    );

    @POST("sales_tools/ul/si/simulations/{si_number}/unscheduled_top_ups")
    Single<BaseResponse<Object>> createUlSiUnscheduledTopUp(
            @Path("si_number") String siNumber,
            @Body CreateSIUnscheduledTopUpRequest request
    );

    @GET("sales_tools/ul/si/simulations/{si_number}/unscheduled_top_ups")
    Single<BaseResponse<GetSIUnscheduledTopUpResponse>> getUlSiUnscheduledTopUp(
            @Path("si_number") String siNumber
    );

    /**
     * The policy year becomes the last path segment, so policyYear "3" targets
     * .../unscheduled_top_ups/3. The withdrawal delete below follows the same pattern.
     */
    @DELETE("sales_tools/ul/si/simulations/{si_number}/unscheduled_top_ups/{policy_year}")
    Completable deleteUlSiUnscheduledTopUp(
            @Path("si_number") String siNumber,
            @Path("policy_year") String policyYear
    );

    @POST("sales_tools/ul/si/simulations/{si_number}/withdrawals")
    Single<BaseResponse<Object>> createUlSiWithdrawal(
            @Path("si_number") String siNumber,
            @Body CreateSIWithdrawalRequest request
    );

    @GET("sales_tools/ul/si/simulations/{si_number}/withdrawals")
    Single<BaseResponse<GetSIWithdrawalResponse>> getUlSiWithdrawal(
            @Path("si_number") String siNumber
    );

    @DELETE("sales_tools/ul/si/simulations/{si_number}/withdrawals/{policy_year}")
    Completable deleteUlSiWithdrawal(
            @Path("si_number") String siNumber,
            @Path("policy_year") String policyYear
    );

}
