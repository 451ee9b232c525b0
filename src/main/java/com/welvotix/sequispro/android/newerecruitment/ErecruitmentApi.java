package com.welvotix.sequispro.android.newerecruitment;

import kotlin.coroutines.Continuation;

import com.welvotix.sequispro.android.newerecruitment.entity.AssignToOtherRequest;
import com.welvotix.sequispro.android.newerecruitment.entity.AssignToStreamRequest;
import com.welvotix.sequispro.android.newerecruitment.entity.GetAgentListResponse;
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse;
import com.welvotix.sequispro.android.newerecruitment.entity.RejectRequest;
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponse;
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Calls return Retrofit Response values, so non-success HTTP codes arrive as results rather than
 * exceptions.
 */
public abstract interface ErecruitmentApi
{
  /**
   * recruitment_id is substituted into the path; the trailing Continuation makes this a
   * suspend-style call.
   */
  @POST("e-recruitment/assign-recruitee/{recruitment_id}")
  public abstract Object assignToOther(@Path("recruitment_id") int paramInt, @Body AssignToOtherRequest paramAssignToOtherRequest, Continuation<? super Response<Object>> paramContinuation);
  
  @POST("e-recruitment/available")
  public abstract Object assignToStream(@Body AssignToStreamRequest paramAssignToStreamRequest, Continuation<? super Response<Object>> paramContinuation);
  
  /**
   * Absolute URL, so Retrofit ignores the configured base URL for this call only; the body is
   * wrapped in NetworkBaseResponse.
   */
  @GET("https://portal.example/api/profile/details")
  public abstract Object getAgentDetail(Continuation<? super Response<NetworkBaseResponse<GetAgentDetailResponse>>> paramContinuation);
  
  @GET("e-recruitment/agents")
  public abstract Object getAgentList(Continuation<? super Response<GetAgentListResponse>> paramContinuation);
  
  @GET("e-recruitment/recruitee-detail/{recruitment_id}")
  public abstract Object getRecruiteeDetail(@Path("recruitment_id") int paramInt, Continuation<? super Response<GetErecruitmentDetailResponse>> paramContinuation);
  
  @POST("e-recruitment/reject")
  public abstract Object rejectRecruitment(@Body RejectRequest paramRejectRequest, Continuation<? super Response<Object>> paramContinuation);
}
