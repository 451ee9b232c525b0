package com.welvotix.sequispro.android.newerecruitment

import com.welvotix.sequispro.android.newerecruitment.entity.AssignToOtherRequest
import com.welvotix.sequispro.android.newerecruitment.entity.AssignToStreamRequest
import com.welvotix.sequispro.android.newerecruitment.entity.GetAgentListResponse
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse
import com.welvotix.sequispro.android.newerecruitment.entity.RejectRequest
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponse
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Calls return Retrofit Response values, so non-success HTTP codes arrive as results rather than
 * exceptions.
 */
interface ErecruitmentApi {
    /**
     * recruitment_id is substituted into the path.
     */
    @POST("e-recruitment/assign-recruitee/{recruitment_id}")
    suspend fun assignToOther(@Path("recruitment_id") recruitmentId: Int, @Body request: AssignToOtherRequest): Response<Any>

    @POST("e-recruitment/available")
    suspend fun assignToStream(@Body request: AssignToStreamRequest): Response<Any>

    /**
     * The profile host is the server setting (the Retrofit base URL); the body is wrapped in
     * NetworkBaseResponse.
     */
    @GET("profile/details")
    suspend fun getAgentDetail(): Response<NetworkBaseResponse<GetAgentDetailResponse>>

    @GET("e-recruitment/agents")
    suspend fun getAgentList(): Response<GetAgentListResponse>

    @GET("e-recruitment/recruitee-detail/{recruitment_id}")
    suspend fun getRecruiteeDetail(@Path("recruitment_id") recruitmentId: Int): Response<GetErecruitmentDetailResponse>

    @POST("e-recruitment/reject")
    suspend fun rejectRecruitment(@Body request: RejectRequest): Response<Any>
}
