/*
 * A Retrofit service interface for the AEP event endpoints, with paths relative to the client's
 * base URL. Its methods create, edit and delete events, record attendance, list events by state
 * for the user's own view and for monitoring, and manage an event's uploaded assets. Reads and
 * writes that return a body give a Single that emits once. Asset upload and delete give a
 * Completable because no body is parsed.
 */
package com.welvotix.sequispro.android.aep.api;

import androidx.annotation.Keep;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Keeps the interface and its methods through code shrinking, since Retrofit reads the annotations
 * by reflection at runtime.
 */
@Keep
public interface AEPService {
    /**
     * Create and edit share CreateEventRequest, and edit differs only by PATCH and the event id in
     * the path.
     */
    @POST("aep/events")
    Single<CreateEventResponse> createAEP(@Body CreateEventRequest request);

    @PATCH("aep/events/{id}")
    Single<CreateEventResponse> editAEP(@Path("id") int id, @Body CreateEventRequest request);

    @PATCH("aep/attend_event/{id}")
    Single<AttendEventResponse> attendEvent(@Path("id") int id);

    /**
     * Unlike attendEvent, the second version of the endpoint also sends a request body.
     */
    @PATCH("v2/aep/attend_event/{id}")
    Single<AttendEventResponse> attendEventV2(@Path("id") int id, @Body AttendEventV2Request body);

    @GET("aep/event_types")
    Single<List<EventTypeResponse>> getEventTypes();

    @GET("aep/branches")
    Single<List<BranchResponse>> getBranches();

    @GET("aep/monitoring/branches")
    Single<List<BranchResponse>> getMonitoringBranches();

    /**
     * The paged list calls take a page number and a branch code, and Retrofit leaves out a query
     * parameter whose value is null.
     */
    @GET("aep/my_events")
    Single<ListEventResponse> getMyEvent(@Query("page") int page, @Query("branch_code") String branchCode);

    /**
     * The monitoring summaries take a branch and a start and end month, passed as strings exactly
     * as given.
     */
    @GET("aep/monitoring/events")
    Single<MonthlyData> getMonitoringEvents(@Query("branch_code") String branchCode, @Query("start_month") String startMonth, @Query("end_month") String endMonth);

    @GET("aep/upcoming_events")
    Single<ListEventResponse> getUpcomingEvent(@Query("page") int page, @Query("branch_code") String branchCode);

    @GET("aep/monitoring/upcoming_events")
    Single<ListEventResponse> getUpcomingMonitoringEvent(@Query("page") int page, @Query("branch_code") String branchCode);

    @GET("aep/monitoring/productivity")
    Single<ProductivityData> getProductivityMonitoring(@Query("branch_code") String branchCode, @Query("start_month") String startMonth, @Query("end_month") String endMonth);

    @GET("aep/inprogress_events")
    Single<ListEventResponse> getInProgressEvent(@Query("page") int page, @Query("branch_code") String branchCode);

    @GET("aep/monitoring/inprogress_events")
    Single<ListEventResponse> getOnGoingMonitoringEvent(@Query("page") int page, @Query("branch_code") String branchCode);

    @GET("aep/finished_events")
    Single<ListEventResponse> getFinishedEvent(@Query("page") int page, @Query("branch_code") String branchCode);

    @GET("aep/monitoring/finished_events")
    Single<ListEventResponse> getFinishedMonitoringEvent(@Query("page") int page, @Query("branch_code") String branchCode);

    @GET("aep/events/{id}")
    Single<GetEventDetailResponse> getEventDetail(@Path("id") int id);

    @GET("aep/list_agents")
    Single<List<ListAgentResponse>> getListAgents(@Query("branch_code") String branchCode);

    /**
     * Uses POST so the query can be sent as a body, even though it reads a status.
     */
    @POST("aep/attendance_status")
    Single<GetAttendanceStatusRespose> getAttendanceStatus(@Body GetAttendanceStatusRequest getAttendanceStatusRequest);

    @DELETE("aep/events/{id}")
    Single<DeleteEventResponse> deleteEvent(@Path("id") int id);

    @GET("aep/events/{id}/assets")
    Single<AepEventAssetListResponse> getAssetList(@Path("id") int id);

    @GET("aep/participants/{event_id}")
    Single<AttendingResponse> getListAttending(@Path("event_id") int eventId);

    /**
     * The asset is sent as one part of a multipart request body.
     */
    @Multipart
    @POST("aep/events/{id}/assets")
    Completable uploadAsset(@Path("id") int id, @Part MultipartBody.Part asset);

    /**
     * Both the event id and the asset id are needed to address a single asset.
     */
    @DELETE("aep/events/{id}/assets/{asset_id}")
    Completable deleteAsset(@Path("id") int id, @Path("asset_id") int assetId);
}
