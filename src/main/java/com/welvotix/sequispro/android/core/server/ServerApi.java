/*
 * Declares the Retrofit contract for the main backend: session, master and address data, sales
 * activities, found and taken leads, agent leads, notifications, sqbox posts and premium dues.
 * Every method is lazy, so the returned Single or Completable starts its HTTP call only on
 * subscription. With the RxJava adapter a non-2xx status arrives as an error, except in fetchUrl,
 * whose Response wrapper carries the status instead. Responses come in several shapes
 * (BaseResponse, BaseResponseList, BaseResponseListNoData or a bare entity), so callers must
 * unwrap each endpoint by its declared type. The location endpoints take a parent code in the
 * path, one level per call.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.entity.AchievementResponse;
import com.welvotix.sequispro.android.core.entity.ActivityResponse;
import com.welvotix.sequispro.android.core.entity.FinishedListResponse;
import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse;
import com.welvotix.sequispro.android.core.entity.PostReviewRequest;
import com.welvotix.sequispro.android.core.entity.PostReviewResponse;
import com.welvotix.sequispro.android.core.entity.PostSalesActivityRequest;
import com.welvotix.sequispro.android.core.entity.PostSalesActivityResponse;
import com.welvotix.sequispro.android.core.entity.SalesActivityTypeResponse;
import com.welvotix.sequispro.android.core.entity.SuccessResponse;
import com.welvotix.sequispro.android.core.entity.UpcomingResponse;
import com.welvotix.sequispro.android.core.server.contract.AssignFindLeadToOtherAgentRequest;
import com.welvotix.sequispro.android.core.server.contract.BaseResponse;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseList;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseListNoData;
import com.welvotix.sequispro.android.core.server.contract.CreateUpdateLeadResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAgentDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAgentInfoResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAllBenefitResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAllCityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAvailableLeadResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLeadBirthdayResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLeadListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLeadRequestDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterBankCodeResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterDatasResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterPhoneCountryCodeResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterPlanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterTinResponse;
import com.welvotix.sequispro.android.core.server.contract.GetNotificationCategoryResponse;
import com.welvotix.sequispro.android.core.server.contract.GetNotificationDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetNotificationListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetOneTimeTokenResponse;
import com.welvotix.sequispro.android.core.server.contract.GetPKDAffirmationResponse;
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadCountResponse;
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadRequestResponse;
import com.welvotix.sequispro.android.core.server.contract.LeadContract;
import com.welvotix.sequispro.android.core.server.contract.LoginRequest;
import com.welvotix.sequispro.android.core.server.contract.LoginResponse;
import com.welvotix.sequispro.android.ruby.core.network.contract.LogoutRequest;
import com.welvotix.sequispro.android.core.server.contract.PremiumDueResponse;
import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SQBoxPostResponse;
import com.welvotix.sequispro.android.core.server.contract.SQBoxTypeResponse;
import com.welvotix.sequispro.android.core.server.contract.TakeLeadRequest;
import com.welvotix.sequispro.android.core.server.contract.UploadFCMTokenRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServerApi {
    @POST("login")
    Single<BaseResponse<LoginResponse>> login(@Body LoginRequest loginRequest);

    @POST("logout")
    Single<BaseResponse<Object>> logout(@Body LogoutRequest logoutRequest);

    /**
     * updated_at carries the caller's last sync stamp. A null argument drops the parameter, so the
     * request goes out with no date at all.
     */
    @GET("master_datas")
    Single<BaseResponse<GetMasterDatasResponse>> getMasterDatas(@Query("updated_at") String lastUpdatedDate);

    /**
     * A POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("one_time_token")
    Single<BaseResponse<GetOneTimeTokenResponse>> createOneTimeToken();

    /**
     * This and the phone code, tin and plan lists wrap a plain List in BaseResponse rather than
     * using BaseResponseList, and they follow the same updated_at rule as getMasterDatas.
     */
    @GET("master/bank_codes")
    Single<BaseResponse<List<GetMasterBankCodeResponse>>> getBankCodes(@Query("updated_at") String updated_at);

    @GET("master_phone_country_codes")
    Single<BaseResponse<List<GetMasterPhoneCountryCodeResponse>>> getPhoneCountryCodes(@Query("updated_at") String updated_at);

    @GET("master_tins")
    Single<BaseResponse<List<GetMasterTinResponse>>> getTinList(@Query("updated_at") String updated_at);

    @GET("pkd_affirmations")
    Single<BaseResponse<GetPKDAffirmationResponse>> getPkdAffirmation();

    @GET("master_plans")
    Single<BaseResponse<List<GetMasterPlanResponse>>> getPlanList(@Query("updated_at") String updated_at);

    /**
     * The sales activity, sqbox, achievement and premium due endpoints return bare entity types
     * with no BaseResponse wrapper around them.
     */
    @GET("sales_activity/types")
    Single<SalesActivityTypeResponse> getSalesActivityTypes();

    @POST("sales_activity/activities")
    Single<PostSalesActivityResponse> createSalesActivity(
            @Body PostSalesActivityRequest request
    );

    /**
     * Reuses the create request type as the PATCH body, and the id picks the activity to change
     * through the path.
     */
    @PATCH("sales_activity/activities/{id}")
    Single<PostSalesActivityResponse> updateSalesActivity(
            @Path("id") String id,
            @Body PostSalesActivityRequest request
    );

    /**
     * Page is sent as a string, and any null filter is left out of the query.
     */
    @GET("sales_activity/activities/upcoming")
    Single<GetAllUpcomingResponse> getUpcomingActivityList(
            @Query("page") String page,
            @Query("type_code") String typeCode,
            @Query("agent_leads_id") String agentLeadsId
    );

    /**
     * The parameter order differs from getUpcomingActivityList: the agent lead id comes before
     * rate status and type code, so callers must pass the arguments in this order.
     */
    @GET("sales_activity/activities/finished")
    Single<FinishedListResponse> getFinishedActivities(
            @Query("page") String page,
            @Query("agent_leads_id") String agentLeadsId,
            @Query("rate_status") String rateStatus,
            @Query("type_code") String typeCode
    );

    @GET("sales_activity/activities/{id}")
    Single<ActivityResponse> getActivity(@Path("id") String id);


    @GET("sqbox/posts/{postId}")
    Single<SQBoxDetailResponse> getSqboxPost(@Path("postId") String postId);

    /**
     * The Java parameter typeCode binds to the wire name type_id.
     */
    @GET("sqbox/posts")
    Single<SQBoxPostResponse> getSqboxPosts(
            @Query("page") String page,
            @Query("title") String title,
            @Query("type_id") String typeCode,
            @Query("attachment_type") String attachmentType
    );

    @GET("sqbox/types")
    Single<SQBoxTypeResponse> getSqboxTypes();

    @Multipart
    @POST("fa/taken_lead_requests/{taken_lead_request_id}/available")
    Single<BaseResponse<Object>> markTakenLeadAvailable(
            @Path("taken_lead_request_id") String taken_lead_request_id,
            @Part("reason") String reason
    );

    /**
     * Same shape as markTakenLeadAvailable, differing only in the action at the end of the path.
     */
    @Multipart
    @POST("fa/taken_lead_requests/{taken_lead_request_id}/reject")
    Single<BaseResponse<Object>> rejectTakenLead(
            @Path("taken_lead_request_id") String taken_lead_request_id,
            @Part("reason") String reason
    );

    @GET("fa/take_leads/current_active_taken")
    Single<BaseResponse<GetTakenLeadCountResponse>> getTakenLeadCount();

    @GET("sales_activity/activities/target_achievement")
    Single<AchievementResponse> getTargetAchievement();

    /**
     * The Java parameter named path fills the activity id segment.
     */
    @POST("sales_activity/activities/{id}/review")
    Single<PostReviewResponse> postActivityReview(
            @Path("id") String path,
            @Body PostReviewRequest request
    );

    /**
     * The request object is serialized as the body by the configured converter.
     */
    @POST("fcm_tokens")
    Single<BaseResponse<Object>> uploadFcmToken(@Body UploadFCMTokenRequest fcmRequest);

    @GET("notifications/categories")
    Single<BaseResponse<List<GetNotificationCategoryResponse>>> getNotificationCategories();

    /**
     * Any of the four query values may be null, and Retrofit then omits that parameter.
     */
    @GET("notifications")
    Single<BaseResponseList<GetNotificationListResponse>> getNotifications(
            @Query("page") String page,
            @Query("q") String q,
            @Query("items") String items,
            @Query("category_code") String category_code
    );

    /**
     * A PATCH with no body parameter, so Retrofit sends an empty body and only the path identifies
     * the notification.
     */
    @PATCH("notifications/{notification_id}/read")
    Single<BaseResponse<Object>> markNotificationRead(@Path("notification_id") String notification_id);

    @GET("notifications/message/{message_id}")
    Single<BaseResponse<GetNotificationDetailResponse>> getNotificationDetail(@Path("message_id") String message_id);

    @GET("fa/available_leads")
    Single<BaseResponseList<GetAvailableLeadResponse>> getAvailableLeads();

    @GET("fa/available_leads/{lead_request_id}")
    Single<BaseResponse<GetLeadRequestDetailResponse>> getAvailableLeadDetail(
            @Path("lead_request_id") String lead_request_id
    );

    @POST("fa/take_leads")
    Single<BaseResponse<Object>> takeLead(@Body TakeLeadRequest request);

    /**
     * Takes no filters and returns the list wrapper.
     */
    @GET("fa/taken_lead_requests")
    Single<BaseResponseList<GetTakenLeadRequestResponse>> getTakenLeadRequests();

    /**
     * q, page and items are all strings, and a null one is left out.
     */
    @GET("sales_tools/agent_leads")
    Single<BaseResponseList<GetLeadListResponse>> getAgentLeads(
            @Query("q") String q,
            @Query("page") String page,
            @Query("items") String items
    );

    @GET("sales_tools/agent_leads/{id}")
    Single<BaseResponse<LeadContract>> getAgentLead(@Path("id") String id);

    @POST("sales_tools/agent_leads")
    Single<BaseResponse<CreateUpdateLeadResponse>> createAgentLead(@Body LeadContract request);

    @PATCH("sales_tools/agent_leads/{id}")
    Single<BaseResponse<CreateUpdateLeadResponse>> updateAgentLead(
            @Path("id") String id,
            @Body LeadContract request
    );

    /**
     * Unlike getUpcomingActivityList, this takes no page argument.
     */
    @GET("sales_activity/activities/upcoming_index")
    Single<UpcomingResponse> getUpcomingActivities(
            @Query("agent_leads_id") String agent_leads_id,
            @Query("type_code") String type_code
    );

    /**
     * The file is a ready-built MultipartBody.Part that carries its own name and headers, so its
     * annotation gives no name. For the Long lists, Retrofit creates one part per element under
     * the same bracketed name, so a list of three ids yields three master_city_ids[] parts.
     */
    @Multipart
    @POST("fa/agent")
    Single<BaseResponse<Object>> createAgent(
            @Part MultipartBody.Part file,
            @Part("master_city_ids[]") List<Long> city,
            @Part("benefit_ids[]") List<Long> benefit
    );

    @GET("profile/details")
    Single<BaseResponse<GetAgentDetailResponse>> getAgentDetail();

    @GET("fa/agent")
    Single<BaseResponse<GetAgentInfoResponse>> getAgentInfo();

    @GET("fa/benefits")
    Single<BaseResponseList<GetAllBenefitResponse>> getBenefits();

    /**
     * page is a primitive int, so it is always sent (0 when the caller passes 0), unlike the
     * string pages elsewhere that vanish when null.
     */
    @GET("master/cities")
    Single<BaseResponseList<GetAllCityResponse>> getCities(
            @Query("q") String keyword,
            @Query("status_adm") String statusAdm,
            @Query("filter_by") String filterBy,
            @Query("filter_value") String filterValue,
            @Query("page") int page
    );

    /**
     * Countries come as a List inside BaseResponse, while the provinces, cities, kecamatan and
     * kelurahan below use BaseResponseList.
     */
    @GET("master/countries")
    Single<BaseResponse<List<GetAddressMasterCountryResponse>>> getCountryList();

    @GET("master/location/propinsi")
    Single<BaseResponseList<GetAddressMasterProvinceResponse>> getProvinceList();

    /**
     * The code from the level above fills the path; kecamatan and kelurahan follow the same
     * pattern one level down each.
     */
    @GET("master/location/kabupaten/{prop_code}")
    Single<BaseResponseList<GetAddressMasterCityResponse>> getCityList(
            @Path("prop_code") String prop_code
    );

    @GET("master/location/kecamatan/{kab_code}")
    Single<BaseResponseList<GetAddressMasterKecamatanResponse>> getKecamatanList(
            @Path("kab_code") String kab_code
    );

    @GET("master/location/kelurahan/{kec_code}")
    Single<BaseResponseList<GetAddressMasterKelurahanResponse>> getKelurahanList(
            @Path("kec_code") String kec_code
    );

    /**
     * The only endpoint that uses the BaseResponseListNoData wrapper.
     */
    @GET("sales_tools/agent_leads/birthday")
    Single<BaseResponseListNoData<GetLeadBirthdayResponse>> getLeadBirthdays();

    /**
     * A Completable discards any body: it completes on a 2xx status and errors otherwise.
     * deleteSalesActivity below instead decodes a SuccessResponse.
     */
    @DELETE("sales_tools/agent_leads/{id}")
    Completable deleteAgentLead(@Path("id") String id);

    @DELETE("sales_activity/activities/{id}")
    Single<SuccessResponse> deleteSalesActivity(@Path("id") String id);

    @GET("sales_tools/premium_dues")
    Single<PremiumDueResponse> getPremiumDues(
            @Query("page") String page
    );

    @GET
    Single<Response<ResponseBody>> fetchUrl(@Url String url);

    /**
     * The long id is turned into its decimal string in the path, and the Completable ignores any
     * response body.
     */
    @PATCH("fa/assign_leads/{lead_request_id}")
    Completable assignLeadToOtherAgent(
            @Path("lead_request_id") long lead_request_id,
            @Body AssignFindLeadToOtherAgentRequest request
    );
}
