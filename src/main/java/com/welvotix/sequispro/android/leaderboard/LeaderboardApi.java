/*
 * Declares the Retrofit endpoints for leaderboard reporting: the list of data types, the periods
 * for one table type, the ranked list, and a download of that list. Each call returns an RxJava
 * Single that emits one result or an error.
 */
package com.welvotix.sequispro.android.leaderboard;

import com.welvotix.sequispro.android.core.server.contract.BaseResponseDataOnly;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseListNoData;

import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LeaderboardApi {
    @GET("reporting/data_types")
    Single<BaseResponseListNoData<GetLeaderboardDataTypeResponse>> getDataTypes();

    /**
     * The caller's data type string fills the table_type path segment.
     */
    @GET("reporting/period/{table_type}")
    Single<BaseResponseDataOnly<GetLeaderboardPeriodResponse>> getPeriods(
            @Path("table_type") String dataType);

    /**
     * The period, type and sorting values are sent as query parameters as given; Retrofit leaves
     * out any parameter whose value is null.
     */
    @GET("reporting/lists")
    Single<BaseResponseDataOnly<GetLeaderboardListResponse>> getLists(
            @Query("period") String period,
            @Query("type") String dataType,
            @Query("sorting") String sortBy);

    /**
     * The raw Response is returned, so the status and body are left for the caller to read rather
     * than being parsed into a contract type.
     */
    @GET("reporting/lists/download")
    Single<Response<ResponseBody>> downloadLists(
            @Query("period") String period,
            @Query("type") String dataType,
            @Query("sorting") String sortBy);
}
