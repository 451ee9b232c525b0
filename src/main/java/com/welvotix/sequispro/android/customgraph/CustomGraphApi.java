package com.welvotix.sequispro.android.customgraph;

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly;
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseListNoData;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints under reporting/ for custom graphs. Each method suspends: the trailing
 * Continuation receives the Response, and the returned Object is either the result or the
 * suspension marker.
 */
public interface CustomGraphApi {
    @GET("reporting/period/{table_type}")
    public Object getPeriodRange(@Path("table_type") String tableType, Continuation<? super Response<NetworkBaseResponseDataOnly<GetPeriodRangeResponse>>> continuation);

    @POST("reporting/graphs")
    public Object createGraph(@Body CreateEditGraphRequest request, Continuation<? super Response<NetworkBaseResponseDataOnly<CreateEditGraphResponse>>> continuation);

    @GET("reporting/branch_list/{period_type}/{period}")
    public Object getRegionBranchList(@Path("period_type") String periodType, @Path("period") String period, Continuation<? super Response<NetworkBaseResponseListNoData<GetRegionBranchResponse>>> continuation);

    /**
     * Line endpoints need both the graph id and the line id in the path. A wrong line id on an
     * existing graph still targets that graph.
     */
    @PATCH("reporting/graphs/{id}/lines/{line_id}")
    public Object updateGraphLine(@Path("id") String id, @Path("line_id") String lineId, @Body CreateEditLineRequest request, Continuation<? super Response<Object>> continuation);

    @POST("reporting/graphs/{id}/lines")
    public Object createGraphLine(@Path("id") String id, @Body CreateEditLineRequest request, Continuation<? super Response<Object>> continuation);

    @GET("reporting/last_updated")
    public Object getLastUpdated(Continuation<? super Response<NetworkBaseResponseDataOnly<GetLastUpdatedResponse>>> continuation);

    @PATCH("reporting/graph_type/{graph_id}")
    public Object setGraphType(@Path("graph_id") String graphId, @Body SetGraphTypeRequest request, Continuation<? super Response<Object>> continuation);

    @GET("reporting/graphs/{id}")
    public Object getGraph(@Path("id") String id, Continuation<? super Response<NetworkBaseResponseDataOnly<Graph>>> continuation);

    @DELETE("reporting/graphs/{id}/lines/{line_id}")
    public Object deleteGraphLine(@Path("id") String id, @Path("line_id") String lineId, Continuation<? super Response<Object>> continuation);

    @PATCH("reporting/graphs/{id}")
    public Object updateGraph(@Path("id") String id, @Body CreateEditGraphRequest request, Continuation<? super Response<NetworkBaseResponseDataOnly<CreateEditGraphResponse>>> continuation);

    /**
     * The favorite flag is sent in the body, not as a graph id in the path.
     */
    @POST("reporting/graphs/favorite")
    public Object setFavorite(@Body SetFavoriteRequest request, Continuation<? super Response<Object>> continuation);

    /**
     * Same path and query shape as getDataPoint, but reads the cumulative series. Retrofit leaves
     * out a query parameter whose value is null, so a null regionIds or branchCodes sends no
     * filter.
     */
    @GET("reporting/cumulative/{data_type}/{period_type}/{period}")
    public Object getCumulativeDataPoint(@Path("data_type") String dataType, @Path("period_type") String periodType, @Path("period") String period, @Query("region_ids") String regionIds, @Query("branch_codes") String branchCodes, Continuation<? super Response<NetworkBaseResponseDataOnly<GetDataPointResponse>>> continuation);

    @DELETE("reporting/graphs/{id}")
    public Object deleteGraph(@Path("id") String id, Continuation<? super Response<Object>> continuation);

    /**
     * page is sent as a query parameter to page through the graph list.
     */
    @GET("reporting/graphs")
    public Object getGraphList(@Query("page") int page, Continuation<? super Response<NetworkBaseResponseDataOnly<GetConfigGraphListResponse>>> continuation);

    /**
     * regionIds and branchCodes are each sent as one string, not as repeated parameters.
     */
    @GET("reporting/data_point/{data_type}/{period_type}/{period}")
    public Object getDataPoint(@Path("data_type") String dataType, @Path("period_type") String periodType, @Path("period") String period, @Query("region_ids") String regionIds, @Query("branch_codes") String branchCodes, Continuation<? super Response<NetworkBaseResponseDataOnly<GetDataPointResponse>>> continuation);

    @GET("reporting/data_types")
    public Object getDataTypes(Continuation<? super Response<NetworkBaseResponseListNoData<GetDataTypeResponse>>> continuation);
}
