package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseListNoData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints under reporting/ for custom graphs.
 */
interface CustomGraphApi {
    @GET("reporting/period/{table_type}")
    suspend fun getPeriodRange(@Path("table_type") tableType: String): Response<NetworkBaseResponseDataOnly<GetPeriodRangeResponse>>

    @POST("reporting/graphs")
    suspend fun createGraph(@Body request: CreateEditGraphRequest): Response<NetworkBaseResponseDataOnly<CreateEditGraphResponse>>

    @GET("reporting/branch_list/{period_type}/{period}")
    suspend fun getRegionBranchList(@Path("period_type") periodType: String, @Path("period") period: String): Response<NetworkBaseResponseListNoData<GetRegionBranchResponse>>

    /**
     * Line endpoints need both the graph id and the line id in the path. A wrong line id on an
     * existing graph still targets that graph.
     */
    @PATCH("reporting/graphs/{id}/lines/{line_id}")
    suspend fun updateGraphLine(@Path("id") graphId: String, @Path("line_id") lineId: String, @Body request: CreateEditLineRequest): Response<Any>

    @POST("reporting/graphs/{id}/lines")
    suspend fun createGraphLine(@Path("id") id: String, @Body request: CreateEditLineRequest): Response<Any>

    @GET("reporting/last_updated")
    suspend fun getLastUpdated(): Response<NetworkBaseResponseDataOnly<GetLastUpdatedResponse>>

    @PATCH("reporting/graph_type/{graph_id}")
    suspend fun setGraphType(@Path("graph_id") graphId: String, @Body request: SetGraphTypeRequest): Response<Any>

    @GET("reporting/graphs/{id}")
    suspend fun getGraph(@Path("id") id: String): Response<NetworkBaseResponseDataOnly<Graph>>

    @DELETE("reporting/graphs/{id}/lines/{line_id}")
    suspend fun deleteGraphLine(@Path("id") id: String, @Path("line_id") lineId: String): Response<Any>

    @PATCH("reporting/graphs/{id}")
    suspend fun updateGraph(@Path("id") id: String, @Body request: CreateEditGraphRequest): Response<NetworkBaseResponseDataOnly<CreateEditGraphResponse>>

    /**
     * The favorite flag is sent in the body, not as a graph id in the path.
     */
    @POST("reporting/graphs/favorite")
    suspend fun setFavorite(@Body request: SetFavoriteRequest): Response<Any>

    /**
     * Same path and query shape as getDataPoint, but reads the cumulative series. Retrofit leaves
     * out a query parameter whose value is null, so a null regionIds or branchCodes sends no
     * filter.
     */
    @GET("reporting/cumulative/{data_type}/{period_type}/{period}")
    suspend fun getCumulativeDataPoint(@Path("data_type") dataType: String, @Path("period_type") periodType: String, @Path("period") period: String, @Query("region_ids") regionIds: String?, @Query("branch_codes") branchCodes: String?): Response<NetworkBaseResponseDataOnly<GetDataPointResponse>>

    @DELETE("reporting/graphs/{id}")
    suspend fun deleteGraph(@Path("id") id: String): Response<Any>

    /**
     * page is sent as a query parameter to page through the graph list.
     */
    @GET("reporting/graphs")
    suspend fun getGraphList(@Query("page") page: Int): Response<NetworkBaseResponseDataOnly<GetConfigGraphListResponse>>

    /**
     * regionIds and branchCodes are each sent as one string, not as repeated parameters.
     */
    @GET("reporting/data_point/{data_type}/{period_type}/{period}")
    suspend fun getDataPoint(@Path("data_type") dataType: String, @Path("period_type") periodType: String, @Path("period") period: String, @Query("region_ids") regionIds: String?, @Query("branch_codes") branchCodes: String?): Response<NetworkBaseResponseDataOnly<GetDataPointResponse>>

    @GET("reporting/data_types")
    suspend fun getDataTypes(): Response<NetworkBaseResponseListNoData<GetDataTypeResponse>>
}
